/*
 * Robolectric tests of the search screens against a local Python backend that is started before
 * each test and destroyed after it. await repeatedly drains the main looper and polls a condition,
 * treating exceptions as not ready yet, so Volley responses get delivered. The tests tap views
 * inside pager pages and check toasts, dialogs, the saved history and the extras of the started
 * activity.
 */
package com.talvonex.hry;

import static com.talvonex.hry.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;

import com.talvonex.hry.ui.search.*;
import com.talvonex.hry.utils.SPUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private Process backend;

	@Before
	public void startBackend() throws Exception {
		backend = new ProcessBuilder("python3", "stubs/backend.py").start();
		// Blocks until the backend writes its first byte to stdout, so no request is sent before
		// the server is up.
		backend.getInputStream().read();
	}

	@After
	public void stopBackend() throws Exception {
		backend.destroy();
		backend.waitFor();
	}

	private static void await(BooleanSupplier condition) throws Exception {
		// Up to 99 tries at 30 ms each, about three seconds, before the test fails.
		for (int i = 0; i < 99; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.getAsBoolean()) {
					return;
				}
			} catch (RuntimeException notYet) {
			}
			Thread.sleep(30);
		}
		fail();
	}

	private static <T extends View> T view(FragmentActivity activity, int tab, int id) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", which is how
		// this finds the page fragment for a tab.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp_class + ":" + tab).getView().findViewById(id);
	}

	private static String started(FragmentActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The short class name starts with ".ui.search.", which is 11 characters, so only the
		// class name remains; the Bundle's text is appended, or "null" when there are no extras.
		return intent.getComponent().getShortClassName().substring(11) + intent.getExtras();
	}

	@Test
	public void inputScreen() throws Exception {
		// Seeds the history with an empty entry and a padded entry, to check how blanks and
		// spacing are handled.
		SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "search_history", "卫衣,#,# 夹克 ");
		SearchInputActivity a = Robolectric.setupActivity(SearchInputActivity.class);
		// Waits until the tab 0 banner is visible and the tab 1 hot block is hidden, meaning both
		// pages have loaded their data.
		await(() -> view(a, 0, banner_adv).getVisibility() == View.VISIBLE && view(a, 1, rl_search_hot).getVisibility() == View.GONE);
		ViewGroup history = view(a, 0, wvg_search_history);
		assertEquals(View.GONE, history.getChildAt(1).getVisibility());
		history.getChildAt(2).performClick();
		assertEquals("SearchShowActivityBundle[{keyword=夹克, is_finish=is_finish, type=pub_nvzhuang}]", started(a));
		((ViewGroup) view(a, 0, wvg_search_hot)).getChildAt(1).findViewById(sb_hot).performClick();
		assertEquals("SearchShowActivityBundle[{keyword=卫衣, type=pub_nvzhuang}]", started(a));
		a.findViewById(tv_search).performClick();
		assertEquals("请输入搜索内容", getTextOfLatestToast());
		((TextView) a.findViewById(et_search)).setText(" 卫衣 ");
		a.findViewById(tv_search).performClick();
		// "卫衣,#,# 夹克 " splits into [卫衣, "", " 夹克 "]; removing the word and the empty entry and
		// then putting the word first gives "卫衣,# 夹克 ".
		assertEquals("卫衣,# 夹克 ", SPUtils.getPrefString(a, "search_history", null));
		assertEquals(2, history.getChildCount());
		assertEquals("SearchShowActivityBundle[{keyword=卫衣, type=pub_nvzhuang}]", started(a));
		view(a, 0, search_iv_delete).performClick();
		getLatestDialog().findViewById(tv_cancel).performClick();
		assertFalse(getLatestDialog().isShowing());
		view(a, 0, search_iv_delete).performClick();
		getLatestDialog().findViewById(tv_clean).performClick();
		assertEquals(View.GONE, view(a, 0, ll_search_second).getVisibility());
		((SearchTypeFragment) a.getSupportFragmentManager().getFragments().get(0)).onAccessComplete(true, "{success:1,data:{adv_list:[{}],keyword_list:[]}}", null, "msg");
		android.os.SystemClock.sleep(4000);
		// performClick returns true once a click listener has handled the tap without throwing.
		await(() -> view(a, 0, banner_adv).performClick());
	}

	@Test
	public void resultsScreenAndFailures() throws Exception {
		Intent intent = new Intent().putExtra("keyword", "连衣裙").putExtra("type", "pub_nanzhuang");
		SearchShowActivity s = Robolectric.buildActivity(SearchShowActivity.class, intent).setup().get();
		// Expects type pub_nanzhuang to open the pager on tab 1, and tab 0's list to show two
		// rows.
		await(() -> ((ViewPager) s.findViewById(vp_class)).getCurrentItem() == 1 && ((ViewGroup) view(s, 0, rv_goods)).getChildCount() == 2);
		s.findViewById(rl_search).performClick();
		assertEquals("SearchInputActivitynull", started(s));
		s.findViewById(iv_back).performClick();
		assertTrue(s.isFinishing());
		// With is_finish set to "1", tapping the search bar finishes the screen.
		SearchShowActivity t = Robolectric.buildActivity(SearchShowActivity.class, intent.putExtra("is_finish", "1")).setup().get();
		t.findViewById(rl_search).performClick();
		assertTrue(t.isFinishing());
		Fragment page = new SearchTypeFragment();
		page.setArguments(new Intent().putExtra("cid", "9").getExtras());
		t.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
		await(() -> "分类不存在".equals(getTextOfLatestToast()));
		// With the backend stopped, the category request fails: the dialog closes, the failure
		// toast appears and no adapter is set.
		stopBackend();
		ViewPager failed = Robolectric.setupActivity(SearchInputActivity.class).findViewById(vp_class);
		await(() -> !getLatestDialog().isShowing() && "网络请求失败".equals(getTextOfLatestToast()) && failed.getAdapter() == null);
	}
}
