/*
 * Turns the append jobs of an InfoJob into command objects and packs them into one Base64-encoded
 * JSON payload through CustomCmdsContext. buildCustomCommands walks the job list in order and
 * hands each job to buildCommand. buildCommand switches on the job name and fills the matching
 * context type from the job, the Android Context, the optional Bundle, OPDataManager settings and
 * the key managers. Jobs that yield null are left out of the payload: unknown names, and
 * certificate jobs whose issue type is not accepted. Several cases also create or store keys and
 * change the alias held by OPBioAuthKeyManager, so building a payload changes stored key state as
 * a side effect.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import android.content.Context;
import android.os.Bundle;

import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.wellavik.onepass.sdk.context.BioTokenSaveContext;
import com.dalleria.wellavik.onepass.sdk.context.BioTokenSelectContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomCmdsContext;
import com.dalleria.wellavik.onepass.sdk.context.DeviceInfoUpdateContext;
import com.dalleria.wellavik.onepass.sdk.context.IdentityConfirmationContext;
import com.dalleria.wellavik.onepass.sdk.context.InfoSecureChannelContext;
import com.dalleria.wellavik.onepass.sdk.context.IssueCertContext;
import com.dalleria.wellavik.onepass.sdk.context.IssueInfoContext;
import com.dalleria.wellavik.onepass.sdk.context.RevokeCertContext;
import com.dalleria.wellavik.onepass.sdk.context.SimpleAuthContext;
import com.dalleria.wellavik.onepass.sdk.context.TokenSaveContext;
import com.dalleria.wellavik.onepass.sdk.context.TokenSelectContext;
import com.dalleria.wellavik.onepass.sdk.context.UpdateCertContext;
import com.dalleria.wellavik.onepass.sdk.structs.AppendJob;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.KeyHolder;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;

import java.util.Arrays;

public class CommandBuilder {

  private static final String TAG = "RaonCommonFunction";

  /**
   * Commands are added in job-list order. An OPException from any single job stops the whole
   * build, so no partial payload is returned. A null job list is only logged, and the result is
   * then the encoding of a CustomCmdsContext with no commands.
   */
  public static String buildCustomCommands(InfoJob infoJob, Context context, Bundle bundle) throws OPException {

    OnePassLogger.d(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

    AppendJob[] appendJobList = infoJob.getAppendJobList();

    CustomCmdsContext customCmdsHelper = new CustomCmdsContext();
    if (appendJobList != null) {
      for (AppendJob appendJob : appendJobList) {

        Object obj = buildCommand(appendJob, context, bundle);
        // A null result means the job produced no command, either because its name matched no case
        // or because its issue type was filtered out, so it is skipped instead of added.
        if (obj != null) {
          customCmdsHelper.addCommand(obj);
        }
      }
    } else {
      OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));
    }

    OnePassLogger.d(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

    return customCmdsHelper.toJSONB64();
  }

  /**
   * Returns the command object for one append job, or null when no case applies. Because the
   * switch is on a String, getJob() must not return null, or the switch throws a
   * NullPointerException.
   */
  private static Object buildCommand(AppendJob appendJob, Context context, Bundle bundle) throws OPException {
    OnePassLogger.d(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

    Object obj = null;
    String job = appendJob.getJob();
    OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode("") + job);

    switch (job) {

      case "simpleCert": {

        SimpleAuthContext simpleAuthDataHelper = new SimpleAuthContext(context);
        // The transaction id comes from RandomIdGenerator.getDeviceId, which gives the current
        // time in milliseconds padded with random digits to 20 characters.
        simpleAuthDataHelper.setTrId(new RandomIdGenerator().getDeviceId());
        obj = simpleAuthDataHelper.getObject();

        break;
      }

      case "deviceInfoReg": {

        DeviceInfoUpdateContext deviceInfoUpdateContext = new DeviceInfoUpdateContext();
        deviceInfoUpdateContext.init(context);
        deviceInfoUpdateContext.setPushId(OPDataManager.getHostName());
        obj = deviceInfoUpdateContext.getObject();

        break;
      }

      case "tokenSave": {
        OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

        TokenSaveContext tokenSaveContext = new TokenSaveContext();

        AuthKeyManager authKeyManager = new AuthKeyManager(context);
        
        // A secure channel is required because its server public key and nonce are signed below.
        // Without it the job fails with error code 6029 instead of producing a command.
        InfoSecureChannelContext secureChannelContext = appendJob.getSecureChannel();
        if(secureChannelContext == null)  {
          OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));
          throw new OPException(XorStringDecoder.decode(""), 6029);
        }

        KeyHolder keyHolder = new KeyHolder(context);

        tokenSaveContext.setSecureChannelVersion("");
        tokenSaveContext.setTokenSN(AuthKeyManager.getUserId());
        // The device public key is the encoded form of the KeyHolder public key,
        // Base64URL-encoded.
        tokenSaveContext.setDevicePuk(Base64URLHelper.encode(keyHolder.getPublicKey().getEncoded()));

        // The static initialized flag is set before signing and stays set even if signPayload then
        // throws.
        AuthKeyManager.setInitialized(true);
        // The secure token signs the server public key bytes together with the user id, which is
        // also sent as the token serial number, and the channel nonce. This ties the token to that
        // serial and to this exchange.
        tokenSaveContext.setSecureToken(authKeyManager.signPayload(secureChannelContext.getServerPukToByte(), AuthKeyManager.getUserId(),
            secureChannelContext.getNonce()));
        tokenSaveContext.setPackageNm(OPDataManager.getAppId());

        obj = tokenSaveContext.getObject();
        break;
      }

      case "bioTokenSave": {
        OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

        BioTokenSaveContext tokenSaveContext = new BioTokenSaveContext();

        OPBioAuthKeyManager authKeyManager = OPBioAuthKeyManager.getInstance(context);
        
        InfoSecureChannelContext secureChannelContext = appendJob.getSecureChannel();
        if(secureChannelContext == null)  {
          OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));
          throw new OPException(XorStringDecoder.decode(""), 6029);
        }

        KeyHolder keyHolder = new KeyHolder(context, true);

        tokenSaveContext.setSecureChannelVersion("");
        // The bio variant uses the OPBioAuthKeyManager alias as the token serial and as the signed
        // id, where the plain token-save case uses the user id.
        tokenSaveContext.setTokenSN(authKeyManager.getAlias());
        // A failure to read or encode the public key is only logged. The command is still built,
        // without a device public key set by this step.
        try {
          tokenSaveContext.setDevicePuk(Base64URLHelper.encode(keyHolder.getPublicKey().getEncoded()));
        } catch (Exception e) {
          OnePassLogger.e(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode("") + e.getMessage());
        }

        tokenSaveContext.setSecureToken(authKeyManager.signPayload(secureChannelContext.getServerPukToByte(), authKeyManager.getAlias(),
            secureChannelContext.getNonce()));
        tokenSaveContext.setPackageNm(OPDataManager.getAppId());

        obj = tokenSaveContext.getObject();
        break;
      }

      case "tokenSelect": {
        TokenSelectContext tokenSelectContext = new TokenSelectContext();
        tokenSelectContext.setSecureChannelVersion("");
        tokenSelectContext.setTokenSN(AuthKeyManager.getUserId());
        tokenSelectContext.setPackageNm(OPDataManager.getAppId());

        // With no Bundle the nonce stays empty, so the encoded nonce is empty too. The nonce's
        // bytes in the platform default charset are what get Base64URL-encoded.
        String nonce = "";
        if (bundle != null) {
          nonce = bundle.getString(MetadataStatement.decodeString(""));
        }

        tokenSelectContext.setNonce(Base64URLHelper.encode(nonce.getBytes()));
        obj = tokenSelectContext.getObject();
        break;
      }

      case "bioTokenSelect": {
        OnePassLogger.i(TAG, XorStringDecoder.decode(""), MetadataStatement.decodeString(""));

        BioTokenSelectContext tokenSelectContext = new BioTokenSelectContext();
        tokenSelectContext.setSecureChannelVersion("");
        tokenSelectContext.setTokenSN(AuthKeyManager.getUserId());
        tokenSelectContext.setPackageNm(OPDataManager.getAppId());

        String nonce = "";
        if (bundle != null) {
          nonce = bundle.getString(XorStringDecoder.decode(""));
        }

        tokenSelectContext.setNonce(Base64URLHelper.encode(nonce.getBytes()));
        obj = tokenSelectContext.getObject();
        break;
      }

      case "issueCert": {
        OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

        AdditionalIssueInfoContext issueInfo = appendJob.getIssueInfo();

        // Only the two accepted issue types get a key pair and an issue command. Any other type
        // leaves obj null, so the job is dropped from the payload.
        if ("".equals(issueInfo.getIssueType()) || MetadataStatement.decodeString("").equals(issueInfo.getIssueType())) {

          OPCertManagerHelper opCertMgr = OPCertManagerHelper.getInstance(issueInfo.getIssueType(), context);
          opCertMgr.setIssueInfo(issueInfo);

          RaonUtil.checkTimeStart(XorStringDecoder.decode(""));
          // The key pair must be generated before the context is filled, because the public key
          // hash read below comes from it.
          opCertMgr.generateKeyPair();
          RaonUtil.checkTimeEnd(MetadataStatement.decodeString(""));

          IssueCertContext issueCertContext = new IssueCertContext();

          IssueInfoContext issueInfoContext = new IssueInfoContext();

          issueInfoContext.setRefNumber(issueInfo.getRefNumber());
          issueInfoContext.setCaCode(issueInfo.getCaCode());
          issueInfoContext.setRlCode(issueInfo.getRlCode());
          issueInfoContext.setRlAddress(issueInfo.getRlAddress());
          issueInfoContext.setIssueType(issueInfo.getIssueType());
          issueInfoContext.setAuthCode(issueInfo.getAuthCode());
          issueInfoContext.setPukHash(opCertMgr.getPublicKeyHASH());
          issueInfoContext.setEvid(null);

          issueCertContext.setIssueInfoContext(issueInfoContext);

          obj = issueCertContext.getObject();

          OPBioAuthKeyManager opAuthKeyManager;
          opAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
          // The public key hash doubles as the alias in OPBioAuthKeyManager. A fresh 32-byte key
          // is stored under that alias, the local copy is zeroed right after storing, the record
          // is reset, and the alias becomes the current one.
          String alias = opCertMgr.getPublicKeyHASH();
          KeyStreamGenerator keyGen = new KeyStreamGenerator();
          byte[] key = keyGen.generate(32);
          opAuthKeyManager.storeKey(alias, key);
          Arrays.fill(key, (byte) 0x00);
          opAuthKeyManager.resetRecord(alias);
          opAuthKeyManager.setAlias(alias);

        }

        break;
      }

      case "revokeCert": {
        OnePassLogger.i(TAG, XorStringDecoder.decode(""), MetadataStatement.decodeString(""));
        boolean hasCert = false;
        AdditionalCertInfoContext[] certInfo = appendJob.getCertInfo();

        // Finding any certificate with an accepted issue type is enough to emit a revoke command.
        // That command carries no per-certificate data, because nothing is set on it.
        for (AdditionalCertInfoContext c : certInfo) {
          if ("".equals(c.getIssueType()) || XorStringDecoder.decode("").equals(c.getIssueType())) {
            hasCert = true;
            break;
          }
        }

        if (hasCert) {
          RevokeCertContext revokeCertContext = new RevokeCertContext();

          obj = revokeCertContext.getObject();
        }

        break;
      }

      case "updateCert": {
        OnePassLogger.i(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));

        AdditionalIssueInfoContext aiorilc = appendJob.getIssueInfo();

        if ("".equals(aiorilc.getIssueType()) || MetadataStatement.decodeString("").equals(aiorilc.getIssueType())) {

          OPCertManagerHelper opCertMgr = OPCertManagerHelper.getInstance(aiorilc.getIssueType(), context);
          opCertMgr.setIssueInfo(aiorilc);

          RaonUtil.checkTimeStart("updateCert");
          opCertMgr.generateKeyPair();
          RaonUtil.checkTimeEnd("updateCert");

          UpdateCertContext updateCertDataHelper = new UpdateCertContext();

          IssueInfoContext issueInfoContext = new IssueInfoContext();

          // Only the issue type, CA code and public key hash go into the update command, fewer
          // fields than issueCert sends.
          issueInfoContext.setIssueType(aiorilc.getIssueType());
          issueInfoContext.setCaCode(aiorilc.getCaCode());
          issueInfoContext.setPukHash(opCertMgr.getPublicKeyHASH());

          updateCertDataHelper.setIssueInfoContext(issueInfoContext);

          obj = updateCertDataHelper.getObject();

          OPBioAuthKeyManager opAuthKeyManager;
          opAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
          String alias = opCertMgr.getPublicKeyHASH();
          AdditionalIssueInfoContext oldIssueInfo = appendJob.getIssueInfo();
          if (oldIssueInfo != null) {
            String seedPart = oldIssueInfo.getSecureToken();
            AdditionalCertInfoContext cert = oldIssueInfo.getCertInfo();

            // When both a secure token and cert info are present, the manager is pointed at the
            // old token. It gets a new random salt, the decoded secure token as seed part, the
            // cert info, and the cert's token serial as alias. Otherwise it keeps whatever alias
            // it already had.
            if (seedPart != null && cert != null) {
              OnePassLogger.i(TAG, XorStringDecoder.decode(""), MetadataStatement.decodeString("") + cert.toString());

              String salt = new RandomIdGenerator().getDeviceId();

              opAuthKeyManager.setSeedSalt(salt);
              opAuthKeyManager.setSeedPart(Base64URLHelper.decode(seedPart));
              opAuthKeyManager.setCertInfo(cert);
              opAuthKeyManager.setAlias(cert.getTokenSN());
            }

          } else {
            OnePassLogger.e(TAG, XorStringDecoder.decode(""), MetadataStatement.decodeString(""));
          }
          // The old key data, certificate and encrypted private key are read while the alias still
          // names the old token. This must happen before the new key is stored and the alias is
          // switched below. Swapping these steps would hand the new key to the cert manager as old
          // data.
          opCertMgr.setOldTokenData(opAuthKeyManager.loadStoredKey());
          opCertMgr.setOldCertificate(opAuthKeyManager.loadCertificate());
          opCertMgr.setOldEncPrivateKey(opAuthKeyManager.loadEncPrivateKey());
          opCertMgr.setOldTokenKey(opAuthKeyManager.getAlias());

          KeyStreamGenerator keyGen = new KeyStreamGenerator();
          byte[] key = keyGen.generate(32);
          opAuthKeyManager.storeKey(alias, key);
          Arrays.fill(key, (byte) 0x00);
          opAuthKeyManager.resetRecord(alias);
          opAuthKeyManager.setAlias(alias);

        }
        break;
      }

      case "identityConfirmation": {
        OnePassLogger.i(TAG, XorStringDecoder.decode(""), MetadataStatement.decodeString(""));

        // The identity confirmation context from the job is reused when present, otherwise a new
        // one is made. Either way, the device id, login id and uid are then overwritten.
        IdentityConfirmationContext icDataHelper = appendJob.getIcInfo();

        if (icDataHelper == null) {

          icDataHelper = new IdentityConfirmationContext();
        }

        icDataHelper.setDeviceMac(RaonUtil.getDeviceID(context));
        icDataHelper.setLoginId(OPDataManager.getLoginId());

        // The uid stays empty without a Bundle. With a Bundle that lacks the key, getString
        // returns null and that null is set.
        String uid = "";

        if (bundle != null) {
          uid = bundle.getString(XorStringDecoder.decode(""));
        }

        icDataHelper.setUid(uid);

        obj = icDataHelper.getObject();
      }

    }

    OnePassLogger.d(TAG, MetadataStatement.decodeString(""), XorStringDecoder.decode(""));
    return obj;
  }

}
