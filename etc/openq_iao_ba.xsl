<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- openQ-CAT 1.1 to the internal format 0.9.2: the same tree with version 0.9.2, where each
     SERVICE_MODULE also carries a CERTIFICATION for every CERTIFICATE_STATUS below it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="ISO-8859-1"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="OPENQCAT/@version">
    <xsl:attribute name="version">0.9.2</xsl:attribute>
  </xsl:template>

  <xsl:template match="SERVICE_MODULE">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
      <xsl:for-each select=".//CERTIFICATE_STATUS">
        <CERTIFICATION><xsl:value-of select="."/></CERTIFICATION>
      </xsl:for-each>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
