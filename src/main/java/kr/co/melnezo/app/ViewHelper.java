/*
 * A fluent wrapper around one current View, found by id through a delegate that wraps either a
 * View or an Activity. Most methods return this, so calls chain, for example
 * findView(id).setText(x).show(). Some methods check for a null view and do nothing. Others call
 * straight through and throw NullPointerException when no view is held. Typed getters cast the
 * current view and throw ClassCastException on a mismatch. Two static string helpers sit
 * alongside.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.cordova.contacts.ContactInfoDTO;

public class ViewHelper {

    private View view;
    private ViewContextHolder delegate;

    /**
     * This constructor holds the view at once. The Activity constructor leaves view null until
     * findView or setView is called.
     */
    public ViewHelper(View view){
        this.view = view;
        this.delegate = new ViewContext(this,view);
    }

    public ViewHelper(Activity activity){
        this.delegate = new ActivityViewSource(this,activity);
    }

    /**
     * The current view is replaced. A missing id is logged with the context's class name and the
     * id. The helper is still returned holding null, so later null-checking calls do nothing.
     */
    public ViewHelper findView(int id){
        this.view = delegate.findViewById(id);

        if(view == null){
            this.logMessage(new StringBuilder().insert(0, ContactInfoDTO.iIiIIiiiii("")).append(this.getContext().getClass().getSimpleName()).append(ResultHandlerFactory.decode("")).append(id).append(ContactInfoDTO.iIiIIiiiii("")).toString());
        }

        return this;
    }

    public ViewHelper setView(View view){
        this.view = view;

        if(view == null){
            this.logMessage(new StringBuilder().insert(0, ContactInfoDTO.iIiIIiiiii("")).append(view).append(ResultHandlerFactory.decode("")).toString());
        }
        return this;
    }

    public View getView() {
        return this.view;
    }

    public String getText2(){
        return String.valueOf(this.getTextView().getText());
    }

    public ViewHelper setText(Object obj){

        TextView textView = this.getTextView();
        if(textView != null){


            // An Integer is treated as a string resource id by TextView. A Spanned keeps its
            // styling. Any other object goes through toString, and null clears the text.
            if(obj instanceof Integer){
                textView.setText((Integer)obj);
            }
            else if(obj instanceof Spanned){
                textView.setText((Spanned)obj);
            }
            else{
                textView.setText(obj == null ? null : obj.toString());
            }

        }

        return this;
    }

    public ViewHelper setTextRes(int res){
        // The resource string is parsed as HTML, so markup in it renders as styled text.
        return this.setHtml(this.getContext().getString(res));
    }

    public ViewHelper setHtml(String htmlText){
        return this.setText(Html.fromHtml(htmlText));
    }

    public ViewHelper setDescription(String description){
        this.getView().setContentDescription(description);
        return this;
    }

    public ViewHelper setDescriptionRes(int res){
        return this.setDescription(this.getContext().getString(res));
    }

    public TextView getTextView() {
        return (TextView)this.getView();
    }

    public EditText getEditText(){
        return (EditText)this.getView();
    }

    public ImageView getImageView(){
        return (ImageView)this.getView();
    }

    public ViewHelper setImageResource(int res){
        ImageView view = this.getImageView();
        if(view != null){
            // The drawable is loaded through the delegate's context.
            view.setImageDrawable(this.getContext().getResources().getDrawable(res));
        }
        return this;
    }

    public ViewHelper setImageUri(String uri){
        ImageView view = this.getImageView();
        // A null uri leaves the current image unchanged.
        if(view != null && uri != null){
            Uri selectedImage = Uri.parse(uri);
            view.setImageURI(selectedImage);
        }
        return this;
    }

    public GridView getGridView(){
        return (GridView)this.getView();
    }

    public ViewHelper setTag(Object tag){
        View view = this.getView();
        if(view != null){
            view.setTag(tag);
        }
        return this;
    }

    public ViewHelper setHeight2(int height){
        View view = this.getView();
        // A TextView gets its height through setHeight. Other views get it through their layout
        // params, which must already exist, or a NullPointerException is thrown.
        if(view instanceof TextView){
            this.getTextView().setHeight(height);
        }
        else{
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
        return this;
    }

    public ViewHelper show(){
        View view = this.getView();

        if(view != null){
            view.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public ViewHelper hide(){
        View view = this.getView();

        if(view != null){
            view.setVisibility(View.GONE);
        }

        return this;
    }

    public boolean isVisible(){
        return this.getView().getVisibility() == View.VISIBLE;
    }

    public ViewHelper setVisibility2(int visibility){
        this.getView().setVisibility(visibility);
        return this;
    }

    /**
     * Any state other than VISIBLE, whether INVISIBLE or GONE, becomes VISIBLE. VISIBLE always
     * becomes GONE.
     */
    public ViewHelper toggleVisibility(){
        if(this.getView().getVisibility() == View.VISIBLE){
            return this.hide();
        }
        else{
            return this.show();
        }
    }

    public ViewHelper setOnClickListener(View.OnClickListener listener){
        if(this.view != null)
            this.view.setOnClickListener(listener);

        return this;
    }

    private Context getContext(){
        return this.delegate.getContext();
    }

    /**
     * Logs at info level with a fixed prefix and returns this so it can sit inside a chain.
     */
    private ViewHelper logMessage(String message){
        AppLog.logInfo(ContactInfoDTO.iIiIIiiiii(""), new StringBuilder().insert(0, ResultHandlerFactory.decode("")).append(message).toString());
        return this;
    }

    public boolean isEnabled2() {
        return this.getView().isEnabled();
    }


    public ViewHelper setEnabled2(boolean enable) {
        this.getView().setEnabled(enable);
        return this;
    }


    public boolean isSelected2() {
        return this.getView().isSelected();
    }

    public ViewHelper setSelected2(boolean isSelected) {
        this.getView().setSelected(isSelected);
        return this;
    }

    // Decodes from the end: the last char is XORed with 0x64, the one before with 0x5D, alternating
    public static String unscramble(String s)
    {
        int index = s.length();
        char[] chars = new char[index];

        // The loop tests and then decrements, so it walks from the last index down. For length 3,
        // indices 2 and 0 use 0x64 and index 1 uses 0x5D. Empty input returns an empty string.
        while ( index --> 0) {
            chars[index] = (char) (s.charAt(index) ^ 0x64);
            if (index --> 0) {
                chars[index] = (char) (s.charAt(index) ^ 0x5D);
            } else {
                break;
            }
        }
        return new String(chars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}
