// Stand-in for the NetEase AVChatKit's ITeamDataProvider, written from this app's calls.
package com.netease.nim.avchatkit.model;

/** Names of team members in team calls. */
public interface ITeamDataProvider {

    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
