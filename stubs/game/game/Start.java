package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import jp.seltabex.Magic.Magic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for Android's launcher and the game's native code (not here): starts RepApplication and
 * Magic as the launcher would, then reads standard input, one call of the game a line: the name
 * of one of Magic's public static methods and its arguments, separated by spaces; a last String
 * argument takes the rest of the line. Prints what each call returns, the Intents it started and a
 * dialog it showed; a call that throws prints what it threw. Run through JUnitCore (README), as surefire gives no standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<Magic> controller = Robolectric.buildActivity(Magic.class, launcher).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) {
				continue;
			}
			System.out.println("> " + line);
			call(line.trim().split(" +"));
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				System.out.println("started: " + i.getAction() + " data=" + i.getDataString()
						+ " type=" + i.getType() + " extras=" + i.getExtras());
			}
			if (ShadowDialog.getLatestDialog() != shown) {
				shown = ShadowDialog.getLatestDialog();
				CharSequence title = shown instanceof android.app.AlertDialog
						? ((ShadowAlertDialog) shadowOf(shown)).getTitle() : "";
				System.out.println("dialog shown: " + shown.getClass().getName() + " " + title);
			}
		}
		controller.pause().stop().destroy();
	}

	private static void call(String[] words) throws Exception {
		boolean named = false;
		for (Method m : Magic.class.getMethods()) {
			if (!m.getName().equals(words[0]) || !Modifier.isStatic(m.getModifiers())) {
				continue;
			}
			named = true;
			Object[] args = arguments(m.getParameterTypes(), Arrays.copyOfRange(words, 1, words.length));
			if (args != null) {
				try {
					Object result = m.invoke(null, args);
					if (m.getReturnType() != void.class) {
						System.out.println("returned: " + result);
					}
				} catch (InvocationTargetException e) {
					System.out.println("threw: " + e.getCause());
				}
				return;
			}
		}
		System.out.println(named ? "arguments don't fit: " + String.join(" ", words)
				: "no such call: " + words[0]);
	}

	/** The arguments for these parameter types, or null when the words don't fit them. */
	private static Object[] arguments(Class<?>[] types, String[] words) {
		boolean restIsString = types.length > 0 && types[types.length - 1] == String.class;
		if (words.length != types.length && !(restIsString && words.length > types.length)) {
			return null;
		}
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			String word = words[i];
			if (types[i] == int.class && word.matches("-?\\d+")) {
				args[i] = Integer.parseInt(word);
			} else if (types[i] == boolean.class && word.matches("true|false")) {
				args[i] = Boolean.parseBoolean(word);
			} else if (types[i] == String.class) {
				args[i] = i == types.length - 1 ? String.join(" ", Arrays.copyOfRange(words, i, words.length)) : word;
			} else {
				return null;
			}
		}
		return args;
	}
}
