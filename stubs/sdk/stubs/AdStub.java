package stubs;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in helper, shared by the ad SDK stand-ins in stubs/sdk (no real SDK is here). As with the
 * real SDKs, a result comes later on the main thread: a fill when the device has a connected
 * network, a failure when it has none. An ad is a blank placeholder view of the ad's size, in the
 * network's colour once filled; a click on it is the ad's click.
 */
public class AdStub extends View {
	public static final int MOPUB = Color.rgb(230, 120, 20);
	public static final int GOOGLE = Color.rgb(50, 110, 230);
	public static final int FACEBOOK = Color.rgb(60, 90, 150);
	public static final int NEND = Color.rgb(40, 170, 80);
	public static final int IMOBILE = Color.rgb(150, 60, 180);

	protected int width = 320;
	protected int height = 50;
	private final int color;

	public AdStub(Context context, int color) {
		super(context);
		this.color = color;
	}

	/** Fills the placeholder and runs filled, or runs failed when offline; later, on the main thread. */
	public void load(Runnable filled, Runnable failed, Runnable clicked) {
		later(() -> {
			if (!online(getContext())) {
				failed.run();
				return;
			}
			setBackgroundColor(color);
			setOnClickListener(v -> clicked.run());
			filled.run();
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (width * density), (int) (height * density));
	}

	public static boolean online(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void later(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
