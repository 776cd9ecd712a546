package kr.co.evbeno.dgbb.untact;

public class EBZSMCallNoneNcnActivityFor8 {
}
