package ixrovex;

/**
 *	This exception when thrown,
 *	indicates that a certain xml tag was not found.<BR>
 */

public class MISSING_XML_TAG_EXCEPTION extends Exception
{


	private static final long serialVersionUID = 1L;
	/**
	 * Creates the exception with no detail message.
	 */
	public MISSING_XML_TAG_EXCEPTION(){
	}

	/**
	 * Creates the exception with a message naming the missing tag.
	 */
	public MISSING_XML_TAG_EXCEPTION(String s){
		super(s);
	}

}
