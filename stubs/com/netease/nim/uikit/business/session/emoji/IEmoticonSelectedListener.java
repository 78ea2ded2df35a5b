// Stand-in for the NetEase IM UIKit's IEmoticonSelectedListener, written from this app's calls.
package com.netease.nim.uikit.business.session.emoji;

/** Told which emoji ("/DEL" for delete) or sticker was picked in an {@link EmoticonPickerView}. */
public interface IEmoticonSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
