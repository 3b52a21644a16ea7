/*
 * Handles a settings row's language choice as a Kotlin Function1 whose branch is fixed by type.
 * Type 0 builds a SheetLanguage over the host activity's decor view, inflates its frame, an
 * optional header and a three-column grid of fifteen language rows, then wires the buttons and
 * fade animators, starts the fade-in and registers the sheet for back presses. The sheet gets a
 * new LanguageSheetAction of type 1 as its callback, so the picked code returns through the
 * default branch. That branch saves the code, applies the locale, refreshes the theme flag and
 * relaunches the app in a new task.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.walkr.R;
import com.caldazo.walkr.sheet.SheetLanguage;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import java.util.ArrayList;

/**
 * Type 0 treats the argument as a clicked View and opens the language sheet. Any other type treats
 * it as a language code, then stores and applies it and restarts the app. Both return
 * Unit.INSTANCE.
 */
public final class LanguageSheetAction implements Function1 {
	/**
	 * Set once in the constructor; the sheet's callback is built with 1, so callbacks always reach
	 * the default branch.
	 */
	public final int type;
	/**
	 * Supplies the activity and view context used by both branches.
	 */
	public final SettingRowPresenter host;

	@Override
	public final Object invoke(final Object argument) {
		int outerRadius;
		int innerRadius;

		final SettingRowPresenter rowPresenter = this.host;
		final Unit kotlinUnit = Unit.INSTANCE;
		switch (this.type) {
		case 0: {
			// Opens the language sheet.
			((View) argument).getClass();
			// The sheet is built from the host view's context, so it inflates with that context's
			// theme and resources.
			final Context sheetContext = rowPresenter.getHost().view.getContext();
			sheetContext.getClass();
			String currentLanguage = CommonData.currentLanguage();
			final SheetLanguage language = new SheetLanguage(sheetContext, currentLanguage,
					new LanguageSheetAction(this.host, 1));
			final AppCompatActivity hostActivity = rowPresenter.getHost().getActivity();
			final View decorView = hostActivity.getWindow().getDecorView();
			decorView.getClass();
			// Attaching the sheet to the decor view lets it cover the whole window, and the field
			// must be set before it is read back below.
			language.contentContainer = (ViewGroup) decorView;
			final boolean isDarkTheme = ThemeManager.isDarkTheme;
			// The scrim colour depends on whether the dark theme is active when the sheet opens.
			if (isDarkTheme) {
				language.setBackgroundColor(-1728053248);
			} else {
				language.setBackgroundColor(1711276032);
			}

			ViewGroup contentContainer = language.contentContainer;
			if (contentContainer == null) {
				Checks.throwUninitialized("rootView");
				throw null;
			} else {
				// Both sizes are -1 (MATCH_PARENT), so the sheet fills the decor view.
				contentContainer.addView(language, new ViewGroup.LayoutParams(-1, -1));
				language.setOnClickListener(new SheetClickListener(language, 0));
				// Unit 1 is dp, so the radius scales with screen density and the inner radius is
				// 10 dp smaller; at density 2.0 that gives 80 px outer and 80 - 20 = 60 px inner.
				outerRadius = MathUtils.roundToInt(TypedValue.applyDimension(1, 40.0f, Resources.getSystem()
						.getDisplayMetrics()));
				innerRadius = outerRadius - MathUtils.roundToInt(TypedValue.applyDimension(1, 10.0f, Resources.getSystem()
						.getDisplayMetrics()));
				// The shared frame is inflated straight into the sheet, and the sheet's own layout
				// then goes inside its content_container.
				LayoutInflater.from(language.getContext()).inflate(R.layout.sheet_bottom, language, true)
						.getClass();
				final View contentView = language.findViewById(R.id.content_container);
				contentView.getClass();

				ViewGroup viewGroup;
				LayoutInflater.from((viewGroup = ((ViewGroup) contentView)).getContext())
						.inflate(language.getLayoutId(), viewGroup, true)
						.getClass();

				ThemeRectRelativeLayout popBackground = (ThemeRectRelativeLayout) language.findViewById(R.id.pop_bg);
				ThemeRectRelativeLayout popInnerBackground = (ThemeRectRelativeLayout) language.findViewById(R.id.pop_inner_bg);
				popBackground.setRadius(outerRadius);
				popInnerBackground.setRadius(innerRadius);
				ThemeRectRelativeLayout popHeaderBackground = (ThemeRectRelativeLayout) language.findViewById(R.id.pop_header_bg);
				// A header is inflated only when the sheet reports a layout id other than -1;
				// otherwise its background is set to GONE (8) so it takes no space.
				if (language.getHeaderLayoutId() != -1) {
					View headerView = language.findViewById(R.id.header_container);
					headerView.getClass();
					ViewGroup headerGroup = (ViewGroup) headerView;
					LayoutInflater.from(headerGroup.getContext())
							.inflate(language.getHeaderLayoutId(), headerGroup, true)
							.getClass();
					popHeaderBackground.setRadius(innerRadius);
					popHeaderBackground.setVisibility(0);
				} else {
					popHeaderBackground.setVisibility(8);
				}
				// The layout listener watches the outer panel, and requesting insets makes the
				// panel receive window insets again after this setup.
				SheetLayoutListener layoutListener = new SheetLayoutListener(language, popBackground);
				popBackground.addOnLayoutChangeListener(layoutListener);
				ViewCompat.requestApplyInsets(popBackground);
				// Items are listed in display order, and the index of each item decides its column
				// and the position handed to its click listener.
				ArrayList arrayList = new ArrayList();
				String systemLabel = language.getContext().getString(R.string.setting_language_system);
				systemLabel.getClass();
				LanguageItem item = new LanguageItem();
				item.code = "system_language";
				item.label = systemLabel;
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "en";
				item.label = "English";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "zh-cn";
				item.label = "简体中文";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "zh-tw";
				item.label = "繁體中文";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "in";
				item.label = "Indonesia";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "ms";
				item.label = "Melayu";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "ru";
				item.label = "P\u0443\u0441\u0441\u043a\u0438\u0439";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "th";
				item.label = "ภาษาไทย";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "es";
				item.label = "Español";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "ja";
				item.label = "日本語";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "pt";
				item.label = "Português";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "fr";
				item.label = "Français";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "vi";
				item.label = "Tiếng Việt";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "de";
				item.label = "Deutsch";
				arrayList.add(item);
				item = new LanguageItem();
				item.code = "ko";
				item.label = "한국어";
				arrayList.add(item);
				ViewGroup leftContainer = (ViewGroup) language.findViewById(R.id.left_container);
				ViewGroup middleContainer = (ViewGroup) language.findViewById(R.id.middle_container);
				ViewGroup rightContainer = (ViewGroup) language.findViewById(R.id.right_container);
				// Clearing the three columns first keeps rows from piling up on top of any
				// children the inflated layout already holds.
				leftContainer.removeAllViews();
				middleContainer.removeAllViews();
				rightContainer.removeAllViews();
				int count = arrayList.size();
				// Index modulo 3 picks left, middle or right, so the fifteen items fill five rows;
				// for example i = 4 gives 1 and goes to the middle column.
				for (int i = 0; i < count; i++) {
					int orderInRow = i % 3;
					View languageRowView;
					if (orderInRow == 0) {
						languageRowView = LayoutInflater
								.from(language.getContext())
								.inflate(R.layout.sheet_language_item, leftContainer, false);
						languageRowView.getClass();
						leftContainer.addView(languageRowView);
					} else if (orderInRow == 1) {
						languageRowView = LayoutInflater.from(language.getContext())
								.inflate(R.layout.sheet_language_item, middleContainer, false);
						languageRowView.getClass();
						middleContainer.addView(languageRowView);
					} else {
						languageRowView = LayoutInflater.from(language.getContext())
								.inflate(R.layout.sheet_language_item, rightContainer, false);
						languageRowView.getClass();
						rightContainer.addView(languageRowView);
					}

					String languageCode = ((LanguageItem) arrayList.get(i)).code;
					// Each row view is stored in the sheet's cache under its language code.
					language.cache.put(languageCode, languageRowView);
					ThemeRectRelativeLayout languageContainer = (ThemeRectRelativeLayout) languageRowView.findViewById(R.id.language_container);
					ThemeTextView languageName = (ThemeTextView) languageRowView.findViewById(R.id.language_name);
					languageName.setText(((LanguageItem) arrayList.get(i)).label);
					// The current language is matched without regard to case, and only the
					// matching row gets the selected colour modes 2 and 0.
					if (((LanguageItem) arrayList.get(i)).code.equalsIgnoreCase(language.language)) {
						languageContainer.setColorMode(2);
						languageName.setColorMode(0);
					} else {
						languageContainer.setColorMode(1);
						languageName.setColorMode(5);
					}
					// The listener receives the whole list and this row's index, so it can look up
					// the item that was tapped.
					languageRowView.setOnClickListener(new LanguageClickListener(language,
							arrayList, i, 1));
				}
				// The positive and negative buttons share one listener class and differ only by
				// the kind passed, 1 or 2.
				language.findViewById(R.id.button_positive).setOnClickListener(new SheetClickListener(language, 1));
				language.findViewById(R.id.button_negative).setOnClickListener(new SheetClickListener(language, 2));
				// The show and hide fades animate alpha from 0 to 1 and from 1 to 0, and each
				// lasts 300 ms.
				ObjectAnimator animator = ObjectAnimator.ofFloat(language, "alpha", new float[] { 0.0f, 1.0f });
				animator.getClass();
				language.animatorShow = animator;

				ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(language, "alpha", new float[] { 1.0f, 0.0f });
				hideAnimator.getClass();
				language.animatorHide = hideAnimator;

				animator = language.animatorShow;
				if (animator == null) {
					Checks.throwUninitialized("animatorShow");
					throw null;
				}
				animator.setDuration(300);

				animator = language.animatorHide;
				if (animator == null) {
					Checks.throwUninitialized("animatorHide");
					throw null;
				}
				animator.setDuration(300);
				animator = language.animatorHide;
				if (animator == null) {
					Checks.throwUninitialized("animatorHide");
					throw null;
				}
				// The end listener is attached only to the hide fade, so it runs once the fade-out
				// finishes.
				animator.addListener(new AnimatorEndListener(language, 1));
				animator = language.animatorShow;
				if (animator == null) {
					Checks.throwUninitialized("animatorShow");
					throw null;
				}
				// The fade-in starts at once because the sheet's alpha has been set up to go from
				// 0 to 1.
				animator.start();
				// Registering with the activity as lifecycle owner ties the back callback to that
				// activity's lifecycle.
				hostActivity.getOnBackPressedDispatcher().addCallback(hostActivity, language.dismissHelper);
				return kotlinUnit;
			}

		}
		default: {
			// Stores the picked language, applies it and restarts the app.
			final String s;
			s = (String) argument;
			s.getClass();
			// Choosing the language already in use returns right away, with no save and no
			// restart.
			if (CommonData.currentLanguage().equals(s)) {
				return kotlinUnit;
			}
			final SharedPreferences preferences = PreferenceHolder.preferences;

			// When preferences is null the choice is not saved, yet the locale is still applied
			// and the app still restarts.
			if (preferences != null) {
				final SharedPreferences.Editor edit = preferences.edit();
				edit.putString("KEY_PREFERENCE_LANGUAGE", s);
				edit.apply();
			}
			final Context applicationContext = rowPresenter.getHost().view.getContext().getApplicationContext();
			applicationContext.getClass();
			// The locale is applied to the application context so it covers the whole app and not
			// only this activity.
			LocaleHelper.setLocale((Application) applicationContext, s);
			// The theme config must be set by this point; if it is missing, throwUninitialized
			// fails before the flag is read.
			final AppConfig config = ThemeManager.config;
			if (config == null) {
				Checks.throwUninitialized("config");
				throw null;
			}
			ThemeManager.flag = config.getFlag();
			final Context activityContext = rowPresenter.getHost().getActivity();
			final Intent launchIntentForPackage = activityContext.getPackageManager().getLaunchIntentForPackage(activityContext
					.getPackageName());

			// Without a launch intent nothing restarts and the cached languages are kept; with
			// one, the cache is cleared before the relaunch.
			if (launchIntentForPackage != null) {
				CommonData.languages.clear();
				// The existing task is cleared and the app relaunches under the new locale.
				launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activityContext.startActivity(launchIntentForPackage);
			}
			return kotlinUnit;
		}
		}
	}

	public LanguageSheetAction(final SettingRowPresenter host, final int type) {
		super();
		this.type = type;
		this.host = host;
	}
}
