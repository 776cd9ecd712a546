/*
 * Runnable that makes the talk layout's minimize image visible, looking it up from the layout's
 * root view each time it runs; the view change must run on the UI thread.
 */
package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class ShowMinimizeButtonTask
  implements Runnable
{
  public final EBZSMTalkLayout layout;

  public ShowMinimizeButtonTask(EBZSMTalkLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public void run()
  {
    EBZSMTalkLayout.getLayoutRoot(this.layout).findViewById(R.id.iv_talk_minimization).setVisibility(View.VISIBLE);
  }
}
