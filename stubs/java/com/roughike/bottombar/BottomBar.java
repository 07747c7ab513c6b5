// Stand-in for com.roughike.bottombar.BottomBar (BottomBar is not served here): a row of tabs read from the
// tab XML named by bb_tabXmlResource (<tabs><tab id="@+id/..." icon="@drawable/..." title="..."/></tabs>).
// The first tab starts selected; a tap passes the interceptor, then fires the select listener (or the
// reselect listener for the current tab). Setting the select listener fires it for the current tab.
// Its attributes are in res/values/stubs_attrs.xml, so it reads them through the app's R.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.oblera.android.rocket.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BottomBar extends LinearLayout {
  private final List<BottomBarTab> tabs = new ArrayList<>();
  private final ShySettings shySettings = new ShySettings(this);
  private final int activeTabColor;
  private final int inActiveTabColor;
  private int currentTabPosition;
  private OnTabSelectListener onTabSelectListener;
  private OnTabReselectListener onTabReselectListener;
  private TabSelectionInterceptor tabSelectionInterceptor;

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
    int tabXmlResource = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
    activeTabColor = a.getColor(R.styleable.BottomBar_bb_activeTabColor, 0xFF212121);
    inActiveTabColor = a.getColor(R.styleable.BottomBar_bb_inActiveTabColor, 0xFF8A8A8A);
    int badgeBackgroundColor = a.getColor(R.styleable.BottomBar_bb_badgeBackgroundColor, 0xFFD32F2F);
    a.recycle();
    if (tabXmlResource != 0) {
      readTabs(tabXmlResource, badgeBackgroundColor);
    }
    for (int i = 0; i < tabs.size(); i++) {
      tabs.get(i).setColor(i == currentTabPosition ? activeTabColor : inActiveTabColor);
    }
  }

  private void readTabs(int tabXmlResource, int badgeBackgroundColor) {
    XmlResourceParser parser = getResources().getXml(tabXmlResource);
    try {
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
          addTab(parser, badgeBackgroundColor);
        }
      }
    } catch (XmlPullParserException | IOException e) {
      throw new IllegalStateException("Unreadable BottomBar tab XML", e);
    } finally {
      parser.close();
    }
  }

  private void addTab(XmlResourceParser parser, int badgeBackgroundColor) {
    int id = View.NO_ID;
    int icon = 0;
    CharSequence title = null;
    // Only id, icon and title are read, so any other tab attribute is ignored, including the
    // per-tab colours that the library's tab XML accepts.
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      if ("id".equals(name)) {
        id = parser.getAttributeResourceValue(i, View.NO_ID);
      } else if ("icon".equals(name)) {
        icon = parser.getAttributeResourceValue(i, 0);
      } else if ("title".equals(name)) {
        int titleRes = parser.getAttributeResourceValue(i, 0);
        title = titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(i);
      }
    }
    final BottomBarTab tab = new BottomBarTab(getContext(), icon, title, badgeBackgroundColor);
    tab.setId(id);
    tab.setOnClickListener(v -> onTabClicked(tab));
    tabs.add(tab);
    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
  }

  private void onTabClicked(BottomBarTab tab) {
    if (tabSelectionInterceptor != null && tabSelectionInterceptor.shouldInterceptTabSelection(
        tabs.get(currentTabPosition).getId(), tab.getId())) {
      return;
    }
    selectTab(tabs.indexOf(tab));
  }

  private void selectTab(int position) {
    int oldPosition = currentTabPosition;
    tabs.get(oldPosition).setColor(inActiveTabColor);
    tabs.get(position).setColor(activeTabColor);
    currentTabPosition = position;
    int tabId = tabs.get(position).getId();
    if (position != oldPosition) {
      if (onTabSelectListener != null) {
        onTabSelectListener.onTabSelected(tabId);
      }
    } else if (onTabReselectListener != null) {
      onTabReselectListener.onTabReSelected(tabId);
    }
  }

  public int getTabCount() {
    return tabs.size();
  }

  public BottomBarTab getTabAtPosition(int position) {
    return tabs.get(position);
  }

  public int getCurrentTabPosition() {
    return currentTabPosition;
  }

  /**
   * The animate flag is ignored here and the colours switch at once, whereas the library animates
   * the change when it is true.
   */
  public void selectTabAtPosition(int position, boolean animate) {
    if (position < 0 || position >= tabs.size()) {
      throw new IndexOutOfBoundsException("No BottomBar tab at position " + position);
    }
    selectTab(position);
  }

  public void setOnTabSelectListener(OnTabSelectListener listener) {
    onTabSelectListener = listener;
    if (listener != null && !tabs.isEmpty()) {
      listener.onTabSelected(tabs.get(currentTabPosition).getId());
    }
  }

  public void setOnTabReselectListener(OnTabReselectListener listener) {
    onTabReselectListener = listener;
  }

  public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
    tabSelectionInterceptor = interceptor;
  }

  public ShySettings getShySettings() {
    return shySettings;
  }
}
