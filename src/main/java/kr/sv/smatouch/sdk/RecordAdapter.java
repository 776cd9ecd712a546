/*
 * Feeds a ListView with a fixed ten rows of card transaction history, one row per position.
 * getView reuses or inflates a row view and fills its three TextViews from the record at that
 * position, or blanks them when no record exists. The transaction label comes from getTrtName: the
 * card's type name selects one of four per-card mappings, which turns the record's type code into
 * a name and passes it through StrUtil.fromHexByte. setItemView then colors the label according to
 * the substrings it contains. The constructor sets the fields, and every method only reads them
 * afterwards.
 */
package kr.sv.smatouch.sdk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.sv.smatouch.sdk.smartcard.CardInfo;
import kr.sv.smatouch.sdk.smartcard.CardTransRecord;

/**
 * 카드 거래내역을 ListView에 보여주는 어댑터입니다.
 */
public class RecordAdapter extends BaseAdapter {
    /**
     * Inflates a row only when the ListView has no recycled view to offer.
     */
    LayoutInflater mInflacter;
    Context mContext;
    /**
     * Records read by index on each getView call; the list may hold fewer than MAX_LIST_CNT
     * entries, and the constructor stores the caller's reference.
     */
    ArrayList<CardTransRecord> mArrList;
    /**
     * Its card type name decides which code-to-name mapping getTrtName uses.
     */
    CardInfo mCardInfo;
    /**
     * Row layout resource id; it must contain views with the ids trt_money, bal_money and
     * trt_dttm, or getView fails before its try block.
     */
    int nlayout;
    /**
     * Row count reported by getCount no matter how many records exist: with 3 records, rows 3 to 9
     * are shown blank.
     */
    public static final int MAX_LIST_CNT = 10;

    public RecordAdapter(Context c, int alayout, CardInfo cardInfo, ArrayList<CardTransRecord> tmpArr) {
        mContext = c;
        // The service name comes from Application.decodeString, and the cast assumes the returned
        // service is a LayoutInflater.
        mInflacter = (LayoutInflater) c.getSystemService(Application.decodeString(""));
        mArrList = tmpArr;
        nlayout = alayout;
        mCardInfo = cardInfo;
    }

    @Override
    public int getCount() {
        // Always ten, so the ListView requests positions 0 to 9 even when mArrList is shorter or
        // empty.
        return MAX_LIST_CNT;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the record's transaction date-time, or an empty string for positions past the
        // end of the list; an exception such as a null list is printed and also yields the empty
        // string.
        try {
            if(arg0 < mArrList.size())
                return mArrList.get(arg0).getTrtDttm();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the row id, so ids are stable only while row order does not
        // change.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A recycled view still shows the text of whatever position it last displayed, which is
        // why every branch below sets all three fields.
        if (convertView != null) {
            v = convertView;
        } else {
            v = mInflacter.inflate(nlayout, parent, false);
        }
        TextView tTrtMoney = (TextView)v.findViewById(R.id.trt_money);
        TextView tBalMoney = (TextView)v.findViewById(R.id.bal_money);
        TextView tTrtDttm = (TextView)v.findViewById(R.id.trt_dttm);

        try {
            // One check covers a null list, an empty list and positions past the end; with 4
            // records, position 6 falls through to the blanking branch.
            if(mArrList != null && mArrList.size() != 0 && position < mArrList.size())
            {
                String trtType = mArrList.get(position).getTrtType();

                // The label is mapped through the card type and then colored, rather than set as
                // plain text.
                setItemView(tTrtMoney, getTrtName(mCardInfo.getCardTypeName(), trtType));
                // The amount is formatted with StrUtil.decimalFormat before display.
                tBalMoney.setText(StrUtil.decimalFormat(mArrList.get(position).getTrtAmt()));
                tTrtDttm.setText(StrUtil.decimalFormat(mArrList.get(position).getTrtDttm()));
            }
            else {
                // Clears text left over from a recycled row.
                tTrtMoney.setText("");
                tBalMoney.setText("");
                tTrtDttm.setText("");
            }
        } catch (Exception e) {
            // Any exception while filling the row, for example from a null mCardInfo or a null
            // type code reaching a mapping that does not check for null, leaves the row blank
            // instead of breaking the list.
            tTrtMoney.setText("");
            tBalMoney.setText("");
            tTrtDttm.setText("");
        }

        return v;
    }

    /**
     * 거래명에 포함된 문자열에 따라 색상을 달리하여 TextView에 표시하는 함수입니다.
     * @param tv  거래명을 표시할 TextView
     * @param price  표시할 거래명
     */
    private void setItemView(TextView tv, String price) {
        // The color span covers the whole label, from 0 to its length.
        Spannable span = new SpannableString(price);
        // Branches are tested in order and the first match wins: a label containing either of the
        // first two strings turns green even if it also contains the third, which would otherwise
        // make it blue; everything else is yellow.
        if(price.contains(Application.decodeString("")) || price.contains(Application.decodeString(""))) {
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green_bright)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(price.contains(Application.decodeString(""))) {
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_bright)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_bright)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }

    //카드 종류에 따라 거래구분코드를 거래명으로 변환
    private String getTrtName(String cardName, String category)
    {
        // Card types are matched with contains in a fixed order (cashbee, hanpay, tmoney, upay),
        // so a type name that contains two of these strings gets the earlier mapping. A null name
        // or one with no match gives an empty label.
        String trtName;

        if (cardName == null) {
            trtName = "";
        } else if (cardName.contains(mContext.getString(R.string.cardtypename_cashbee))) {
            trtName = getTrtCashbee(category);
        } else if (cardName.contains(mContext.getString(R.string.cardtypename_hanpay))) {
            trtName = getTrtHanpay(category);
        } else if (cardName.contains(mContext.getString(R.string.cardtypename_tmoney))) {
            trtName = getTrtTmoney(category);
        } else if (cardName.contains(mContext.getString(R.string.cardtypename_upay))) {
            trtName = getTrtUpay(category);
        } else {
            trtName = "";
        }

        // The chosen mapping's output is passed through StrUtil.fromHexByte once more before it is
        // returned.
        return StrUtil.fromHexByte(trtName);
    }

    //유페이 거래내역 --> 거래구분에 따라 트랜잭션 이름을 넣어줌
    private String getTrtUpay(String category) {
        // Picks the first code string that category contains, so a code containing two keys gets
        // the earlier branch. A null category maps to an empty name, and a code matching none of
        // the keys takes the final default.
        String name;

        //거래구분코드 읽어온것으로 거래명셋팅
        if(category == null) {
            name = "";
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else {
            name = Application.decodeString("");
        }
        // The decoded name is converted with StrUtil.fromHexByte before it is returned.
        return StrUtil.fromHexByte(name);
    }

    //티머니 거래내역 --> 거래구분에 따라 트랜잭션 이름을 넣어줌
    private String getTrtTmoney(String category) {
        // Same first-match contains chain as the upay mapping: null gives an empty name, and an
        // unmatched code takes the final default branch.
        String name;

        //거래구분코드 읽어온것으로 거래명셋팅
        if(category == null) {
            name = "";
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else {
            name = Application.decodeString("");
        }
        // Converted with StrUtil.fromHexByte, like the other mappings.
        return StrUtil.fromHexByte(name);
    }

    //한페이 거래내역 --> 거래구분에 따라 트랜잭션 이름을 넣어줌
    private String getTrtHanpay(String category) {
        // Unlike the upay and tmoney mappings, category is used without a null check, so a null
        // code throws at the first contains call, and getView catches that and blanks the row.
        // Branches are tried in order and the first match wins.
        String name;

        //거래구분코드 읽어온것으로 거래명셋팅
        if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else {
            name = Application.decodeString("");
        }
        // The matched or default name is converted with StrUtil.fromHexByte.
        return StrUtil.fromHexByte(name);
    }

    //캐시비 거래내역 --> 거래구분에 따라 트랜잭션 이름을 넣어줌
    private String getTrtCashbee(String category) {
        String name;

        // Requires a non-null category, since contains is called on it directly; a null throws and
        // getView shows a blank row. The first contained code string decides the name.
        if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else if(category.contains(Application.decodeString(""))) {
            name = Application.decodeString("");
        } else {
            name = Application.decodeString("");
        }
        // The result goes through StrUtil.fromHexByte, and getTrtName then passes it through
        // fromHexByte again.
        return StrUtil.fromHexByte(name);
    }
}
