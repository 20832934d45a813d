/*
 * Declares an activity that adds no members to RepActivity, so it takes all of its behavior from
 * it.
 */
package jp.seltabex.Magic;

public class RankingActivity extends RepActivity {
}
