/*
 * Splits a phone number written with dots into area code and subscriber part. "+49." becomes a
 * leading 0, other "+" prefixes become "00" with the country dot turned into a slash, and missing
 * leading zeros are added. "+33.1.2345" thus yields "00331" and "2345".
 */
package de.ba.bub.kursnet.offline.starterkit;

public class Werte {


	public static String[] zerlegeTelefon(String eingangNr)
	{
		String vorwahl="";
		if(eingangNr!=null)
		{
			if(eingangNr.startsWith("+49."))
			{
				String tmp=eingangNr.substring(4);
				if(tmp.startsWith("0"))
					vorwahl=tmp;
				else
					vorwahl="0"+tmp;
			}
			else if(eingangNr.startsWith("+"))
				vorwahl=("00"+eingangNr.substring(1)).replaceFirst("\\.", "/");
			else if(eingangNr.startsWith("00"))
				vorwahl=eingangNr.replaceFirst("\\.", "/");
			else if(eingangNr.startsWith("0"))
				vorwahl=eingangNr;
			else
				vorwahl="0"+eingangNr;
		}
		
		String result[]=splitNumber(vorwahl);
		for(int i=0;i<result.length;i++)
		{
			if(result[i]!=null)
				result[i]=result[i].replaceAll("/", "");
			if(result[i]!=null)
				result[i]=result[i].replaceAll("\\.", "");
		}
		
		return result;
	}
	
	
	/**
	 * Splits at the first dot. Without a dot, or for null input, both array slots stay null.
	 */
	public static String[] splitNumber(String eingang)
	{
		
		String[] ausgang = new String[2];
		int pos=0;
  	  	
  	  	if(eingang!=null)
  	  	{
  	  		pos=eingang.indexOf('.');
  	  		if(pos>-1)
  	  		{
  	  			ausgang[0]=eingang.substring(0, pos);
  	  			ausgang[1]=eingang.substring(pos+1);
  	  		}
  	  	
  	  	}
  	  	
  	    return ausgang;
	}
}
