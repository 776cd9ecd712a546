package kr.co.evbeno.dgbb.comm.plugins;

public class CDVDGBNavigation {
}
