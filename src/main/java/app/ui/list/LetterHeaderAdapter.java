package app.ui.list;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.base.ui.BaseApplication;
import app.util2.CommonUtil;
import im.app.base.util.PinyinUtils;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * @classname LetterHeaderAdapter 通讯录一类的列表
 */
public abstract class LetterHeaderAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /** Whether the letter headers show; the list view draws the dividers when enabled. */
    public boolean displaySectionTitle = true;
    public boolean dividerEnable = true;

    public void setDisplaySectionTitle(boolean displaySectionTitle) {
        this.displaySectionTitle = displaySectionTitle;
    }

    public void setDividerEnable(boolean dividerEnable) {
        this.dividerEnable = dividerEnable;
    }

    /**
     * Must return a non-empty string, since getHeaderView and getHeaderId read its first character.
     */
    public abstract String getSectionName(int position);

    public void onHeaderBound() {           //空实现，由子类覆盖
    }

    /**
     * 创建显示首字母的头部控件
     *
     * @param position    位置
     * @param convertView 控件
     * @param parent      布局
     * @return 控件
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView view;
        //自定义头部
        if (convertView == null) {
            view = new TextView(parent.getContext());
            view.setTextColor(Color.GRAY);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            view.setBackgroundColor(0xFFF6F6F6);
            //左靠齐
            view.setPadding(CommonUtil.dp(BaseApplication.getAppContext(), 12f), 0, 0, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtil.dp(BaseApplication.getAppContext(), 24f)));
            styleHeader(view);
            convertView = view;
        } else {
            view = (TextView) convertView;
        }

        //设置每一个项目的首字母（排序）
        view.setText(getSectionName(position).substring(0, 1).toUpperCase());
        view.setVisibility(displaySectionTitle ? View.VISIBLE : View.GONE);
        onHeaderBound();
        return view;
    }

    /**
     * @param position 头部位置
     * @return 头部的 id（首字母，空白时为 #）
     */
    @Override
    public long getHeaderId(int position) {
        String s = getSectionName(position);
        // Only a name that is exactly " " maps to '#'. For example, "Bob" gives id 66 ('B').
        if (s.equals(" ")) {
            return "#".charAt(0);
        }
        String s_ = s.substring(0, 1);
        return s_.charAt(0);
    }

    /**
     * 根据首字母返回在列表中的位置
     *
     * @param section 首字母
     * @return 根据首字母返回在列表中的位置
     */
    public int getPositionForSection(int section) {
        int ret;
        for (int i = 0; i < getCount(); i++) {
            // Non-letters fold into '#', so section '#' finds the first name starting with, say, a
            // digit. The scan returns the first match, or -1 if none.
            char c = Character.toUpperCase((char) getHeaderId(i));
            if (c <= 'Z' && c >= 'A') {
            } else {
                c = '#';
            }
            if (c == section) {
                ret = i;
                return ret;
            }
        }
        ret = -1;
        return ret;
    }

    /**
     * 获得拼音
     *
     * @param str 用户名称
     * @return 拼音
     */
    public String toPinyin(String str) {
        return PinyinUtils.getPinyin(str);
    }

    //获得sortKey
    public String toSortKey(String str) {
        // The first letter in capitals; anything else (or nothing) sorts under "#".
        char first = str == null || str.isEmpty() ? '#' : Character.toUpperCase(str.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public void styleHeader(TextView view) {
    }
}
