<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- A starter-kit catalog (KATALOG) to openQ-CAT 1.1: SUPPLIER and SERVICE are copied into a
     NEW_CATALOG, and the plain dates move into SERVICE_DATE, ANNOUNCEMENT and
     REGISTRATION_DEADLINE. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="ISO-8859-1"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="/KATALOG">
    <OPENQCAT version="1.1">
      <NEW_CATALOG>
        <xsl:apply-templates select="@*|node()"/>
      </NEW_CATALOG>
    </OPENQCAT>
  </xsl:template>

  <xsl:template match="SERVICE_DETAILS">
    <xsl:copy>
      <xsl:apply-templates select="@*|TITLE|DESCRIPTION_LONG"/>
      <xsl:if test="BEGINN|ENDE">
        <SERVICE_DATE>
          <xsl:apply-templates select="BEGINN|ENDE"/>
        </SERVICE_DATE>
      </xsl:if>
      <xsl:if test="FREIGABE_DATUM|ABLAUF_DATUM">
        <ANNOUNCEMENT>
          <xsl:apply-templates select="FREIGABE_DATUM|ABLAUF_DATUM"/>
        </ANNOUNCEMENT>
      </xsl:if>
      <xsl:apply-templates select="ANMELDESCHLUSS|SERVICE_CLASSIFICATION|SERVICE_MODULE"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="BEGINN|FREIGABE_DATUM">
    <START_DATE><xsl:value-of select="."/></START_DATE>
  </xsl:template>

  <xsl:template match="ENDE|ABLAUF_DATUM">
    <END_DATE><xsl:value-of select="."/></END_DATE>
  </xsl:template>

  <xsl:template match="ANMELDESCHLUSS">
    <REGISTRATION_DEADLINE><xsl:value-of select="."/></REGISTRATION_DEADLINE>
  </xsl:template>
</xsl:stylesheet>
