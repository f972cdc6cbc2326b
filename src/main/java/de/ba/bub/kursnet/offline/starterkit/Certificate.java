/*
 * Holds a certificate's status as a BigInteger and its certifier number as a string, through plain
 * accessors with no validation.
 */
package de.ba.bub.kursnet.offline.starterkit;

import java.math.BigInteger;

public class Certificate {

    private BigInteger certStatus;
    private String certifierNumber;

    public BigInteger getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(final BigInteger bigInteger) {
        certStatus = bigInteger;
    }

    public String getCertifierNumber() {
        return certifierNumber;
    }

    public void setCertifierNumber(final String string) {
        certifierNumber = string;
    }

}
