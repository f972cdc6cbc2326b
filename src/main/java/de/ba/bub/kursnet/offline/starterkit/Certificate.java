package de.ba.bub.kursnet.offline.starterkit;

import java.math.BigInteger;

/**
 * Plain holder for a certificate status and a certifier number. Both stay null until set, and no
 * value is checked here.
 */
public class Certificate {

    private BigInteger certStatus;
    private String certificiererNumber;

    public BigInteger getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(final BigInteger bigInteger) {
        certStatus = bigInteger;
    }

    public String getCertificiererNumber() {
        return certificiererNumber;
    }

    public void setCertificiererNumber(final String string) {
        certificiererNumber = string;
    }

}
