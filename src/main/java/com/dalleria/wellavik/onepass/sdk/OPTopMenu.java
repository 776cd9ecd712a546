/*
 * A RelativeLayout header with three image buttons, inflated from a layout whose ID
 * RaonUtil.getResourceID returns at construction. A styled attribute read in initView sets
 * selectedTab, which picks which of the first two buttons shows as selected and which clicks are
 * ignored. The styleable array for that attribute is found by reflection in getStyleableArray. A
 * click matching the third checked ID starts OnePassMain and finishes the hosting Activity.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.processor.RegReq;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;

import java.lang.reflect.Field;

public class OPTopMenu extends RelativeLayout implements View.OnClickListener{

	private static final String	LOG_TAG	= "";
	
    private View 	rootView;
    /**
     * Read from styled attribute index 0 with default 0; only 4 and 5 change button state or click
     * handling.
     */
    private int 	selectedTab;
        
    private final int TAB_FIRST  	= 1;
    private final int TAB_FOUR   	= 4;
    private final int TAB_FIVE   	= 5;
    private final int TAB_SIX   	= 6;
    private final int TAB_NINE   	= 9;
    
    private Context context;
    /**
     * -1 until the first click, then the ID of the last clicked view; only onClick reads it.
     */
    private int clickedId;
    
    private ImageButton firstButton;
	private ImageButton secondButton;
	private ImageButton thirdButton;
	
	/**
	 * Leaves context, the buttons and clickedId unset, and selectedTab stays 0, because initView
	 * is not called.
	 */
	public OPTopMenu(Context context) {
		super(context);
	}

	public OPTopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnePassLogger.d(LOG_TAG, "", RegReq.decode(""));
        // Stored before initView because the resource lookups inside it take this.context rather
        // than the parameter.
        this.context = context; 
        clickedId = -1;
        initView(context, attrs);
    }

	/**
	 * UI 화면을 초기화 한다.
	 */
    private void initView(Context context, AttributeSet attrs) {
    	
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(RegReq.decode(""));
        rootView = inflater.inflate(RaonUtil.getResourceID(SignatureVerifier.decode(""),   RegReq.decode(""), this.context), this, true);
   
        /* 속성값을 받는 코드 */
        TypedArray ta  = context.obtainStyledAttributes(attrs, OPTopMenu.getStyleableArray(context, SignatureVerifier.decode("")));
        // A null array returns early with selectedTab at 0 and all buttons null, so no listener is
        // attached and updateButtonStates is not called.
        if(ta == null)
        {
        	OnePassLogger.w(LOG_TAG, RegReq.decode(""), SignatureVerifier.decode(""));
        	OnePassLogger.d(LOG_TAG, RegReq.decode(""), SignatureVerifier.decode(""));
        	
        	return;
        }
        this.selectedTab  = ta.getInteger(0, 0);

        firstButton = (ImageButton) rootView.findViewById(RaonUtil.getResourceID(RegReq.decode(""), SignatureVerifier.decode(""), this.context));
        // Each button is optional; an ID that finds no view gives null and that button gets no
        // listener.
        if(firstButton != null) 
        {
        	firstButton.setOnClickListener(this);        	
        }
        
     	secondButton = (ImageButton) rootView.findViewById(RaonUtil.getResourceID(RegReq.decode(""), SignatureVerifier.decode(""), this.context));
     	if(secondButton != null) 
     	{
     		secondButton.setOnClickListener(this);            	
     	}
     	
     	thirdButton = (ImageButton) rootView.findViewById(RaonUtil.getResourceID(RegReq.decode(""), SignatureVerifier.decode(""), this.context));
     	if(thirdButton != null)
     	{
     		thirdButton.setOnClickListener(this);
     	}

     	updateButtonStates();
    }
    
    /**
     * 버튼의 상태를 업데이트 함
     */
    private void updateButtonStates(){
    	// Example: selectedTab 5 selects the second button and clears the first, 4 does the
    	// reverse, and any other value, including the default 0, clears both; thirdButton is never
    	// changed.
    	if(selectedTab == TAB_FIVE)
    	{
    		if(this.secondButton != null) this.secondButton.setSelected(true);
    		if(this.firstButton != null) this.firstButton.setSelected(false);
    	}
		else if(selectedTab == TAB_FOUR)
		{
			if(this.secondButton != null) this.secondButton.setSelected(false);
			if(this.firstButton != null) this.firstButton.setSelected(true);			
		}
		else
		{
			if(this.secondButton != null) this.secondButton.setSelected(false);
			if(this.firstButton != null) this.firstButton.setSelected(false);
		}   	
    }
    
    @Override
	public void onClick(View view) {

		Intent 		intent;
		// IDs are checked in order and the first two branches only return, so the third branch
		// runs only if the ID misses the first check and either misses the second or selectedTab
		// equals 4.
		clickedId = view.getId();
		if(clickedId == RaonUtil.getResourceID(SignatureVerifier.decode(""), RegReq.decode(""), context))
		{	
			return;
		}
		if(clickedId == RaonUtil.getResourceID(SignatureVerifier.decode(""), RegReq.decode(""), context) && selectedTab != TAB_FOUR)
		{  			
			return;
		}
		if(clickedId == RaonUtil.getResourceID(SignatureVerifier.decode(""), RegReq.decode(""), context) && selectedTab != TAB_FIVE)
		{
			// Sends extra value 2 under a decoded key; the cast needs the constructor's context to
			// be an Activity, or it throws ClassCastException.
			intent = new Intent(getContext(), OnePassMain.class);
			intent.putExtra(SignatureVerifier.decode(""), 2);
			context.startActivity(intent);
			((Activity)context).finish();				
		}		
	}
    
    /**
     * 리소스 클래스에서 이름이 같은 int[] 필드를 리플렉션으로 얻는 함수
     * 찾지 못하면 null 을 반환함
     */
    public static final int[] getStyleableArray(Context context, String name){
    	
    	// Loads a class named by the package name plus a decoded suffix and scans its public
    	// fields; f.get(null) needs the match to be static. Any failure, such as a missing class
    	// or a match that is not int[], is caught as Throwable and logged, ending in null just
    	// like no match.
    	OnePassLogger.d(LOG_TAG, SignatureVerifier.decode(""), RegReq.decode(""));
    	
        try{        	
        	Class<?> r 			= Class.forName(context.getPackageName() + SignatureVerifier.decode(""));
        	Field[] fields 		= r.getFields();        

        	// The first field whose name equals name wins; getFields also returns inherited public
        	// fields.
        	for(Field f : fields){
                if (f.getName().equals(name)){
                    return (int[]) f.get(null);
                }
            } 	
        	
        }
        catch(Throwable t)
        {
        	OnePassLogger.e(LOG_TAG, RegReq.decode(""), SignatureVerifier.decode("") + t.getMessage());
        }
        
        OnePassLogger.d(LOG_TAG, RegReq.decode(""), SignatureVerifier.decode(""));

        return null;
    }
}
