package kr.co.evbeno.dgbb.push;

public class EBZSMPushReceiveActivity {
}
