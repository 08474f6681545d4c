package app.chat.cell.views;

import android.view.View;
import android.widget.ImageView;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.chat.widget.cell.ChatCellRootLayout;

/**
 * Views of a chat cell layout
 */
public interface CellViews {

    /**
     * Root container of the cell
     */
    ChatCellRootLayout getRootLayout();

    /**
     * Avatar view
     */
    ImageView getAvatarView();
    /**
     * Message content container
     */
    WidthLimitFrameLayout getContentLayout();

    /**
     * Text content view
     */
    View getTextContentView();

    /**
     * Status view
     */
    View getStatusView();

    /** Sets the bubble style */
    void setBubbleStyle(int style);

    /**
     * Recycle resources
     */
    void recycle();
}
