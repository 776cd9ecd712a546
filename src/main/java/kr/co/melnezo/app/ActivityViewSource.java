/*
 * Adapts an Activity to ViewContextHolder, so view lookups and the Context both come from the
 * activity given to the constructor.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ActivityViewSource implements ViewContextHolder {
   /**
    * Set once in the constructor; findViewById and getContext read this field, not the public one.
    */
   private Activity currentActivity;
   public final ViewHelper owner;
   public final Activity activity;

   public ActivityViewSource(ViewHelper owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
      this.currentActivity = activity;
   }

   @Override
   public View findViewById(int id) {
      return this.currentActivity.findViewById(id);
   }

   @Override
   public Context getContext() {
      return this.currentActivity;
   }
}
