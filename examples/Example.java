import ixrovex.IxroVexDocument;
import ixrovex.IxroVexParser;
import ixrovex.MISSING_XML_TAG_EXCEPTION;

/**
 * <p>
 * Builds a small document with IxroVexDocument and reads it back with
 * IxroVexParser.<BR>
 * </p>
 */
public class Example {
	public static void main(String[] args) throws MISSING_XML_TAG_EXCEPTION {
		// Build the document; the tag names are upper-cased
		IxroVexDocument document = new IxroVexDocument("RTV_ORDER");
		document.addOpenTag("data");
		document.addCompleteField("item", "0000017P7853");
		document.addCompleteField("qnty", "00001");
		document.addCompleteField("item", "0000042X1000");
		// This closes DATA, then PGM.
		document.finalizeXML();
		System.out.println(document);

		// Read it back
		IxroVexParser parser = new IxroVexParser(document);
		System.out.println("TRX  = " + parser.getField("TRX"));
		System.out.println("ITEM = " + parser.getNextField("ITEM", 0));
		// This continues from where the previous read left the index, so it returns the second
		// ITEM.
		System.out.println("next ITEM = " + parser.getNextField("ITEM"));
		// Two ITEM fields were added, so this prints 2.
		System.out.println("ITEM count = " + parser.getFieldCount("ITEM"));

		try {
			// PRICE was never added, so this throws.
			parser.getField("PRICE");
		} catch (MISSING_XML_TAG_EXCEPTION mte) {
			System.out.println(mte.getMessage());
		}
	}
}
