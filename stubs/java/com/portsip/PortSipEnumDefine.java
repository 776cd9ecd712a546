// Stand-in for the PortSIP VoIP SDK's constants (com.portsip.PortSipEnumDefine), which no registry serves.
package com.portsip;

public class PortSipEnumDefine {
    public enum AudioDevice {
        SPEAKER_PHONE, EARPIECE
    }
}
