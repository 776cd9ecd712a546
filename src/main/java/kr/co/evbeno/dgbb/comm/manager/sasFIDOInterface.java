/*
 * Declares five string-returning signing operations, four taking variable arguments, implemented
 * by sasFIDO.
 */
package kr.co.evbeno.dgbb.comm.manager;

public interface sasFIDOInterface{

	public String getIDRandom();

	public String getP7Data(String... strings);

	public String getP1Data(String... data);

	public String getP7XecureData(String... strings);

	public String getPublicKey();
}
