/*
 * Builds a fallback group title from at most five members, using each member's alias when present
 * and its name otherwise, joined by "、".
 */
package com.yy.imm.bean;

import android.text.TextUtils;

import java.util.List;

public class LocalRPCHelper {
    // 格式化聊天名时选择的最大成员数
    // 如：xxxx、yyyy, zzzz, mmmm, aaaa
    private static final int GROUP_TITLE_MAX_MEMBER_COUNT = 5;
    public static String getFormatDialogTitle(List<GroupMember> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }

        // Caps the count: with 7 members only the first 5 in list order appear, and with 2 both
        // do.
        int maxCount = list.size();
        if (maxCount > GROUP_TITLE_MAX_MEMBER_COUNT) {
            maxCount = GROUP_TITLE_MAX_MEMBER_COUNT;
        }

        GroupMember member;
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < maxCount; i++) {
            if (i != 0) {
                str.append("、");
            }
            member = list.get(i);
            if (!TextUtils.isEmpty(member.memberAlias)) {
                str.append(member.memberAlias);
            } else {
                str.append(member.memberName);
            }
        }
        return str.toString();
    }
}
