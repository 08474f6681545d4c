package com.yy.imui.image;

import com.yy.comm.ui.imagebrowse.ImageBrowseActivity;

/**
 * The images of a chat, from the one tapped: the browser over the images the chat shows
 * (extras "dialogId", "currentIndex", "images").
 */
public class ChatImageActivity extends ImageBrowseActivity {
}
