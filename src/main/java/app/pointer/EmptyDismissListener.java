/*
 * Dismiss listener that does nothing, shared through one stateless instance.
 */
package app.pointer;

import android.widget.PopupWindow;

/**
 * PopupWindow 关闭时的OnDismissListener，无任何处理
 */
public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
   public static final EmptyDismissListener instance = new EmptyDismissListener();

   @Override
   public final void onDismiss() {
   }
}
