package ixrovex;

/**
 * <p>
 * Generic document to be used for the generation of
 * XML Documents.<BR>
 * <BR>
 * 
 * The xml is stored internally as a StringBuffer.<BR>
 * The field names are automatically converted to UpperCase.<BR>
 * </p>
 */
public class IxroVexDocument {
	// Declare XML Document Object
	StringBuffer xmlString = null;

	/**
	 * <p>
	 * Creates and initializes an XML Document.
	 * </p>
	 */
	public IxroVexDocument() {
		// Initialize XML Document Object
		xmlString = new StringBuffer("");
	}

	/**
	 * <p>
	 * Creates and initializes an XML Document.
	 * 
	 * Default XML Version used is
	 * <CODE>1.0</CODE>
	 * .
	 * </p>
	 * 
	 * @param transaction The Transaction XML tag.
	 */
	public IxroVexDocument(String transaction) {
		// Default XML Version
		String xmlVersion = "1.0";

		// Initialize XML Document Object
		xmlString = new StringBuffer("<?xml version=\"" + xmlVersion + "\"?><PGM><TRX>" + transaction + "</TRX>");
	}

	/**
	 * <p>
	 * Creates and initializes an XML Document containing only the xml
	 * declaration.
	 * </p>
	 * 
	 * @param transaction The Transaction XML tag (not used).
	 * @param XMLVersion The version of the XML.
	 */
	public IxroVexDocument(String transaction, String XMLVersion) {
		// Initialize XML Document Object
		xmlString = new StringBuffer("<?xml version=\"" + XMLVersion + "\"?>");
	}

	/**
	 * <p>
	 * This method adds a close tag to the current tag being used.<BR>
	 * It is advised that a corresponding open tag has been added prior to the
	 * close tag.
	 * </p>
	 * 
	 * @param tagname The xml tag name.
	 */
	public void addCloseTag(String tagname) {
		// The name is upper-cased, so a lower-case name still yields the same tag that addOpenTag
		// wrote.
		xmlString.append("</" + tagname.toUpperCase() + ">");
	}

	/**
	 * <p>
	 * This method adds an open tag and closes tag to the current tag.<BR>
	 * This produces a result such as:<BR>
	 * <BR>
	 * <CODE><TAG>Some Field Value</TAG></CODE>
	 * <BR>
	 * <BR>
	 * This method should be used when the value of the current tag is known and
	 * set.<BR>
	 * </p>
	 * 
	 * @param tagname The xml tag name.
	 * @param value The value of the xml tag.
	 */
	public void addCompleteField(String tagname, String value) {
		// Open, value and close are appended in this order, so a value containing markup is
		// written as is and ends up nested inside this tag.
		this.addOpenTag(tagname);
		// The value is appended with no escaping; a "<" or "&" in it becomes part of the markup.
		xmlString.append(value);
		this.addCloseTag(tagname);
	}

	/**
	 * <p>
	 * This method adds an open tag.<BR>
	 * It is advised that a corresponding close tag to this open tag is added at
	 * a later point.
	 * </p>
	 * 
	 * @param tagname The xml tag name.
	 */
	public void addOpenTag(String tagname) {
		// Tag names are upper-cased but the parser's lookups are case sensitive, so readers must
		// ask for upper-case names.
		xmlString.append("<" + tagname.toUpperCase() + ">");
	}

	/**
	 * <p>
	 * This method finalizes the xml tags of the document.<BR>
	 * It closes an open DATA tag if needed and adds the closing PGM tag to
	 * the xml.<BR>
	 * </p>
	 */
	public void finalizeXML() {
		// DATA is closed only if an open DATA exists and no close DATA appears anywhere in the
		// buffer; the search covers the whole document, not just the most recent tag.
		if (xmlString.toString().indexOf("<DATA>") != -1 && xmlString.toString().indexOf("</DATA>") == -1) {
			this.addCloseTag("DATA");
			// DATA must be closed before PGM so that the tags nest.
			this.addCloseTag("PGM");
		} else {
			// PGM is appended whether or not the constructor used wrote an opening PGM tag.
			this.addCloseTag("PGM");
		}
	}

	/**
	 * <p>
	 * Returns the xml as a string.<BR>
	 * </p>
	 * 
	 * @return String The xml document as a string.
	 */
	public String toString() {
		// Returns the text built so far; nothing is closed automatically, so call finalizeXML
		// first when the closing tags are wanted.
		return xmlString.toString();
	}
}
