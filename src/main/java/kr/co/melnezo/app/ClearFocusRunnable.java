/*
 * Cancels any open secure keypad on the owner's activity and moves the bottom-line highlight to
 * the name or issue-date field, whichever has focus.
 */
package kr.co.melnezo.app;

public class ClearFocusRunnable implements Runnable {
   public final OcrKeyboardListener owner;

   public ClearFocusRunnable(OcrKeyboardListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if (owner.activity.secureKeypad != null) {
         owner.activity.secureKeypad.cancel();
      }

      // All bottom lines are cleared first, so when neither field is focused none stays
      // highlighted.
      owner.activity.clearBtmLine();
      if (owner.activity.edit_name.isFocused()) {
         owner.activity.setBtmLineFocus(owner.activity.view_btmline_name);
      } else if (owner.activity.edit_issuedate.isFocused()) {
         owner.activity.setBtmLineFocus(owner.activity.view_btmline_issuedate);
      }

   }
}
