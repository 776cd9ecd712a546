// Stand-in for the PortSIP VoIP SDK's video view (com.portsip.PortSIPVideoRenderer), which no registry serves: a
// plain view that the layouts hold; it draws no video.
package com.portsip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PortSIPVideoRenderer extends View {
    public PortSIPVideoRenderer(Context context) {
        super(context);
    }

    public PortSIPVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
