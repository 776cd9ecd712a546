package kr.sv.smatouch.sdk.smartcard;

/** The card on the reader; its commands are reached by member id. */
public class SmartCard {
}
