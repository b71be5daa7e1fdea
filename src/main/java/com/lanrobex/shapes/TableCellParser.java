/*
 * Builds a TableCellNode from a tc element. onStart records the id attribute, and startElement
 * hands each known child to a new child parser with this instance as its listener. Each callback
 * passes the result to cell.addChild in the order the child parsers report it. The finished cell
 * goes to the CellListener only in onClose. Names that match no branch are skipped along with
 * their content.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one "tc" element into a single TableCellNode named "tc". Every child parser it pushes
 * reports back to this instance, which is why it implements so many listener interfaces. One
 * instance builds one cell.
 */
public final class TableCellParser extends WordElementHandler implements
		AltChunkElement.AltChunkListener,
		BookmarkStartHandler.BookmarkStartListener,
		CustomXmlRangeEndHandler.CustomXmlRangeEndListener,
		RangeMarkHandler.RangeMarkListener,
		AnnotationHandler.AnnotationListener,
		OfficeMathHandler.OfficeMathListener,
		OfficeMathParagraphHandler.OfficeMathParagraphListener,
		ParagraphHandler.ParagraphListener,
		PermEndHandler.PermEndListener,
		PermStartHandler.PermStartListener,
		ProofErrorParser.ProofErrorListener,
		SdtBlockHandler.SdtBlockListener,
		TableConsumer,
		TcPrElement.TcPrListener,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlBlockParent,
		RevisionContainerParser.RevisionListener
{
    /**
     * The cell is created once in the constructor and never replaced. If a second tc went through
     * the same instance, its children would be added to the first cell.
     */
    private TableCellNode cell;
    private CellListener listener;
    
    public TableCellParser(CellListener l) {
        super("tc");
        this.listener = l;
        this.cell = new TableCellNode();
        this.cell.setName("tc");
    }
    
    /**
     * This runs after super.onClose, by which point the nested elements have reported, so the
     * listener sees the cell with its children. If the element never closes, nothing is delivered.
     */
    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        listener.accept(this.cell);
    }
    
    @Override
    public void onStart(String name, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attrs, context);
        
     	// The id key is the prefix of the namespace with id -1 joined directly to "id". If that
     	// attribute is missing, cell.id is not set here.
     	String p = context.findNamespaceById(-1).prefix;
     	String value;
     	if ((value = attrs.getValue(p+"id")) != null )
     		this.cell.id = value;
    }
    
    /**
     * Each element name appears in only one branch, so the order of the branches does not change
     * which handler runs.
     */
    @Override
    public void startElement(final XmlParserBase context, final String name, final Attributes attributes) throws SAXException {
    	// Several handler classes serve more than one name, and the name given as the second
    	// constructor argument (for example "bookmarkEnd" to RangeMarkHandler) tells them apart.
    	// moveFromRangeStart and moveToRangeStart go to AnnotationHandler, while commentRangeStart
    	// and all the range ends go to RangeMarkHandler.
    	final String str = resolveName( name , context );
    	// tcPr comes back through accept(TcPr) as an ordinary child. Its place among the
    	// children follows where it appears in the input, not a fixed first slot.
    	if ( "tcPr".equals( str ) )
    		handleStart( new TcPrElement( this ), context, name, attributes );
    	else if ( "customXml".equals( str ) )
    		handleStart( new CustomXmlBlockHandler( this ), context, name, attributes );
    	else if ( "sdt".equals( str ) ) 
    		handleStart( new SdtBlockHandler( this ), context, name, attributes );
    	else if ( "p".equals( str ) ) 
    		handleStart( new ParagraphHandler( this ), context, name, attributes );
    	else if ( "tbl".equals( str ) ) 
    		handleStart( new TableElement( this ), context, name, attributes );
    	else if ( "proofErr".equals( str ) )
    		handleStart( new ProofErrorParser( this ), context, name, attributes );
    	else if ( "permStart".equals( str ) ) 
    		handleStart( new PermStartHandler( this ), context, name, attributes );
    	else if ( "permEnd".equals( str )) 
    		handleStart( new PermEndHandler( this ), context, name, attributes );
    	else if ( "bookmarkStart".equals( str ) ) 
    		handleStart( new BookmarkStartHandler( this ), context, name, attributes );
    	else if ( "bookmarkEnd".equals( str ) ) 
    		handleStart( new RangeMarkHandler( this , "bookmarkEnd" ), context, name, attributes );
    	else if ( "moveFromRangeStart".equals( str ) ) 
    		handleStart( new AnnotationHandler( this , "moveFromRangeStart" ), context, name, attributes );
    	else if ( "moveFromRangeEnd".equals( str ) ) 
    		handleStart( new RangeMarkHandler( this , "moveFromRangeEnd" ), context, name, attributes );
    	else if ( "moveToRangeStart".equals( str ) )
    		handleStart( new AnnotationHandler( this , "moveToRangeStart" ), context, name, attributes );
    	else if ( "moveToRangeEnd".equals( str ) ) 
    		handleStart( new RangeMarkHandler( this , "moveToRangeEnd" ), context, name, attributes );
    	else if ( "commentRangeStart".equals( str ) ) 
    		handleStart( new RangeMarkHandler( this , "commentRangeStart" ), context, name, attributes );
    	else if ( "commentRangeEnd".equals( str ) ) 
        	handleStart( new RangeMarkHandler( this , "commentRangeEnd" ), context, name, attributes );
    	else if ( "customXmlInsRangeStart".equals( str ) ) 
    		handleStart( new RevisionMarkParser( this , "customXmlInsRangeStart" ), context, name, attributes );
    	else if ( "customXmlInsRangeEnd".equals( str ) ) 
    		handleStart( new CustomXmlRangeEndHandler( this , "customXmlInsRangeEnd" ), context, name, attributes );
    	else if ( "customXmlDelRangeStart".equals( str ) ) 
    		handleStart( new RevisionMarkParser( this , "customXmlDelRangeStart" ), context, name, attributes );
    	else if ( "customXmlDelRangeEnd".equals( str ) )
    		handleStart( new CustomXmlRangeEndHandler( this , "customXmlDelRangeEnd" ), context, name, attributes );
    	else if ( "customXmlMoveFromRangeStart".equals( str ) ) 
    		handleStart( new RevisionMarkParser( this , "customXmlMoveFromRangeStart" ), context, name, attributes );
    	else if ( "customXmlMoveFromRangeEnd".equals( str ) ) 
    		handleStart( new CustomXmlRangeEndHandler( this , "customXmlMoveFromRangeEnd" ), context, name, attributes );
    	else if ( "customXmlMoveToRangeStart".equals( str ) ) 
    		handleStart( new RevisionMarkParser( this , "customXmlMoveToRangeStart" ), context, name, attributes );
    	else if ( "customXmlMoveToRangeEnd".equals( str ) ) 
    		handleStart( new CustomXmlRangeEndHandler( this , "customXmlMoveToRangeEnd" ), context, name, attributes );
    	else if ( "ins".equals( str ) ) 
    		handleStart( new RevisionContainerParser( this , "ins" ), context, name, attributes );
    	else if ( "del".equals( str ) ) 
    		handleStart( new RevisionContainerParser( this , "del" ), context, name, attributes );
    	else if ( "moveFrom".equals( str ) )
    		handleStart( new RevisionContainerParser( this , "moveFrom" ), context, name, attributes );
    	else if ( "moveTo".equals( str ) ) 
    		handleStart( new RevisionContainerParser( this , "moveTo" ), context, name, attributes );
    	else if ( "oMathPara".equals( str ) ) 
    		handleStart( new OfficeMathParagraphHandler( this ), context, name, attributes );
    	else if ( "oMath".equals( str ) )
    		handleStart( new OfficeMathHandler( this ), context, name, attributes );
    	else if ( "altChunk".equals( str ) )
    		handleStart( new AltChunkElement( this ), context, name, attributes );
    	else
    		context.skipElement();
    }
    
    /**
     * Results from CustomXmlBlockHandler, which gets this instance as its CustomXmlBlockParent,
     * are added here.
     */
    @Override
    public void accept(CustomXmlBlock paragraph) {
    	cell.addChild(paragraph);
    }
    
    /**
     * SdtBlockHandler reports through onSdtBlock rather than accept, and the block is added like
     * any other child.
     */
    @Override
    public void onSdtBlock(SdtBlock sdtBlock) {
    	this.cell.addChild(sdtBlock);
    }
    
    /**
     * Each paragraph from ParagraphHandler is added in the order reported, so paragraphs stay in
     * sequence with the other children.
     */
    @Override
    public void accept(WordParagraph paragraph4) {
    	cell.addChild(paragraph4);
    }
    
    /**
     * A nested tbl reaches the cell through the TableConsumer interface, so a cell can hold whole
     * tables among its paragraphs.
     */
    @Override
    public void accept(TableNode rangeMarkupContainer) {
    	this.cell.addChild(rangeMarkupContainer);
    }

    @Override
    public void accept(ProofError picture4) {
    	this.cell.addChild(picture4);
    }

    /**
     * Permission markers come in through onPermEnd and onPermStart and are added at the point they
     * are reported.
     */
    @Override
    public void onPermEnd(PermEnd bookmarkStart2) {
    	this.cell.addChild(bookmarkStart2);
    }

    @Override
    public void onPermStart(PermStartNode field3) {
    	this.cell.addChild(field3);
    }
    
    @Override
    public void accept(BookmarkStart bookmarkStart) {
    	this.cell.addChild( bookmarkStart );
    }

    /**
     * Both RangeEnd and RangeStart are added to the cell. The branches above do not decide which
     * callback fires; the handler that was started does.
     */
    @Override
    public void accept(RangeEnd rangeEnd) {
    	this.cell.addChild(rangeEnd);
    }

    @Override
    public void accept(RangeStart rangeStart) {
    	this.cell.addChild(rangeStart);
    }
    
    /**
     * Custom XML range starts and ends are built by different classes, RevisionMarkParser and
     * CustomXmlRangeEndHandler. Both results end up as children of the cell.
     */
    @Override
    public void accept(RevisionMark revisionMark) {
    	this.cell.addChild(revisionMark);
    }
    
    @Override
    public void accept(CustomXmlRangeEnd customXmlRangeEnd) {
    	this.cell.addChild(customXmlRangeEnd);
    }
   
    /**
     * No branch above starts a SmartTag parser itself, so this callback is reached only from a
     * handler that holds this instance as its listener.
     */
    @Override
    public void accept(SmartTag smartTag) {
    	this.cell.addChild(smartTag);
    }

    /**
     * oMathPara and oMath have separate handlers and separate callbacks, and each result is added
     * as its own child.
     */
    @Override
    public void accept(OfficeMathParagraph officeMathParagraph) {
    	this.cell.addChild(officeMathParagraph);
    }
    
    @Override
    public void accept(OfficeMath officeMath) {
    	this.cell.addChild(officeMath);
    }
    
    @Override
    public void accept(AltChunk comment2) {
    	this.cell.addChild(comment2);
    }
    
    @Override
    public void accept(TcPr tcPrData) {
    	this.cell.addChild(tcPrData);
    }
    

	/**
	 * Receives the finished cell from onClose, once for each tc element that closes.
	 */
	public interface CellListener {
        void accept(TableCellNode cell);
    }
}
