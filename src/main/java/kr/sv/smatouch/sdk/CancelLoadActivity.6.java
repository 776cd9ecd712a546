package kr.sv.smatouch.sdk;

import android.app.Activity;

public class CancelLoadActivity extends Activity { 
   class CheckClientThread implements Runnable  //체크
   { 
      // 카드 상태를 조회하고 응답에 따라 결과 코드를 알린다
      @Override
      public void run() 
      { 
         Object cashbeeReceivingMsg = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693,null);  //메시지 객체만들기    
         try{
            Object cashbeeRequest = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031,null);
            Object requestParam = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2059420631,new Object[] {cashbeeRequest,requestParam});
            Object cashbeeCheckMsgBody = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,-532103863,null),310493949,null); 
            Object cashbeeCheckMsgBodyBuffer = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null);
            int bodyStart = (Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBody,182370805,null) - 4;
            int bodyEnd = ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBody,182370805,null)).intValue();
            Object msgBody = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBodyBuffer,-600456419,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBody,-2088582670,new Object[]{bodyStart,bodyEnd})});
            Object header = ((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(771996982,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}))[3];
            String headerFormat = Application.decodeString("");
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,-1886731470,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(msgBody,-600456419,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1851671226,new Object[]{header,10,headerFormat})}),1241760602,null)});
         
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,502973222,new Object[]{Application.decodeString("")});
            Object ilvDt = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,new Object[]{Application.decodeString(""),new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,new Object[]{0})}});
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,-1676491975,new Object[]{ilvDt});
            
            Object tmpMsg = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-21249349,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649),-1943618591,null)});
            Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            Object checkParam = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1857667870,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmpMsg,-751715073,new Object[]{context,checkParam,7})).booleanValue();
            
            Object cashbeeMsg = Application$LoadCardActivity$CashbeeLoadClientThread.getField(tmpMsg,5094652);

             //상태 헤더 세팅
            Object cashbeeCheckStateHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeMsg, -2088582670, new Object[]{0,2});
            Object cashbeeCheckTerminalInfoHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(tmpMsg,5094652), -2088582670, new Object[]{20,28});
         
            int retFlag;
            if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader, -1195982341,new Object[]{Application.decodeString("")})).booleanValue()
                  && !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader, -1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
                if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue() 
                     && !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue() 
                        && !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){ 
                    ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
                    retFlag = 0;
                }
                else {
                    cashbeeCheckStateHeader = Application.decodeString(""); 
                    retFlag = 53;
                }
            }
            else {
                cashbeeCheckStateHeader = Application.decodeString("");
                retFlag = 67;
            }

            //거래 정보 세팅
            Object emptyBuffer = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-265764005,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            byte[] header1 = (byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(emptyBuffer,1147781976,new Object[]{retFlag,(byte)0,(byte)0,(byte)0,cashbeeCheckTerminalInfoHeader})});
            byte[] byteResult = (byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),1349239638,new Object[]{header1});
               
           Object cashbeeCheckMsgList = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034,new Object[]{byteResult,byteResult.length});
           Object listMsgHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgList,-827866337,new Object[]{(Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgList,182370805,null) - 4});
           if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(listMsgHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
              ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
           }
            Object sendPacket = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null),-600456419,new Object[]{cashbeeCheckStateHeader}),-600456419,new Object[]{cashbeeCheckMsgList}),1241760602,null);                        
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,1216463663,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1176354045,new Object[]{224,sendPacket,7}) });
            
                 //수신 메시지
            cashbeeReceivingMsg = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,new Object[]{cashbeeRequest});
            if (cashbeeReceivingMsg != null ){
                Object recvheader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940,new Object[]{224,cashbeeRequest,null});
                Object cashbeeReceivingMsgHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsg,186368810,new Object[]{(byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsg,2122564397,new Object[]{recvheader})});
                if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsgHeader,-1195982341,new Object[]{""})).booleanValue()){
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsg,-25967821,null);
                    Object cashbeeReceiving = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504,new Object[]{cashbeeRequest,recvheader});
                    if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-1784560847,null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-115686610,null) == null){
                        Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                        Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue(); 
                    }
                    cashbeeReceivingMsg = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-115686610,null);
                    cashbeeReceivingMsgHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-1784560847,null);
                }
                if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsgHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
                    Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                    Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                    ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();   
                }
                Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,new Object[]{cashbeeReceivingMsgHeader});

                if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
                    Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                    Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                    if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{705})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{711})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{14})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{701})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{18})).booleanValue();
                    }
                    else  
                    {   
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();   
                    }
                    return;
                }
                Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{109})).booleanValue();

          }
          else{
            ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
          }
        }
        catch (Exception cashbeeEx){
            // 오류 로그를 남기고 결과 코드를 알린다
            String logTag = Application.decodeString("");
            Object errorText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null),-600456419,new Object[]{Application.decodeString("")}),-600456419,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeEx,351257345,null)}),1241760602,null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058,new Object[]{logTag,errorText});
            Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
            Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
            ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue(); 
          }
      } 
   } 
    
}
