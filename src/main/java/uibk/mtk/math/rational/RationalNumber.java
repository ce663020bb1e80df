package uibk.mtk.math.rational;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.Rounder;
import uibk.mtk.math.polynom.Polynom;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.swing.base.MPanel;

/**
 * <p>
 * Title: Rational Number
 * </p>
 * <p>
 * Description: Mathematische Klasse zum Behandeln von Rationalen Zahlen.
 *              Rechenfunktionen, Betrag, Cancledown, Symbolische Rationale Zahlen, etc
 * </p>
 */

/**
 * Klasse zur Darstellung rationaler Zahlen in einem <code>JPanel</code>
 */
public class RationalNumber extends MPanel {

	private static final String BUNDLE_NAME = "uibk.mtk.math.rational.messages"; //$NON-NLS-1$


	/** Ansicht ein (eigentlich verstecken) */
	public final static int OFF_VIEW = 0;
	/** Bruch Ansicht */
	public final static int FRACTION_VIEW = 1;
	/** Dezimalzahl ansicht */
	public final static int DOUBLE_VIEW = 2;
	/** Symbol ansicht (\pi) */
	public final static int SYMBOL_VIEW = 3;
	/** Symbol Bruchansicht z.b. e/pi */
	public final static int SYMBOL_FRACTION_VIEW = 4;
	
	
	/**
	 * This constant uses the (view, parent) constructor, so it is 1/1 in OFF_VIEW.
	 */
	public final static RationalNumber ONE = new RationalNumber(0, null);

	private BigInteger z = null; // nur ganze Zahl!
	private Polynom zSymbol = null; // auch fuer Anzeige Variabler Ausdruecke
	private BigInteger n = null; // nur ganze Zahl, nicht 0 !!
	private Polynom nSymbol = null; // auch fuer Anzeige Variabler Ausdruecke

	private JLabel labelZ = new JLabel();
	private JLabel labelN = new JLabel();
	
	private Seperator line;
	private Component parentComponent; // fuer Graphics() funktion
	private int view = RationalNumber.FRACTION_VIEW;
	/**
	 * Only non-negative values are accepted by setCommaPlaces.
	 */
	private int commaPlaces = 3; // Kommastellen nach dem Komma, wenn nur Komma Anzeige verwendet wird 


	/**
	 * Konstruktor mit Dreifachdefinition
	 * @param z
	 *            <code>BigInteger</code> Zaehler (ganze Zahl)
	 * @param n
	 *            <code>BigInteger</code> Nenner (positive ganze Zahl)
	 * @param view
	 *            <code>int<</code> Anzeige Option
	 * @param parentComponent
	 *            <code>Component</code> UebergeordnetesAnzeigeObjekt
	 *            (fuer Anzeige)
	 *            
	 * @throws NotANumberException falls n = 0 ist
	 * @see #view
	 */
	public RationalNumber(BigInteger z, BigInteger n, int view, Component
			parentComponent) throws NotANumberException {

		// View
		this.parentComponent = parentComponent;
		// The separator must exist before setView, since setLabels calls line.setLength.
		line=new Seperator(parentComponent, this);
		setView(view);

		// Z eintragen
		setNumerator(z);

		// N eintragen
		setDenominator(n);

	} // public RationalNumber

  /**
   * Konstruktor mit Dreifachdefinition
   * @param z
   *            <code>BigInteger</code> Zaehler (ganze Zahl)
   * @param n
   *            <code>BigInteger</code> Nenner (positive ganze Zahl)
	 * @param view
	 *            <code>int<</code> Anzeige Option
	 * @param parentComponent
	 *            <code>Component</code> UebergeordnetesAnzeigeObjekt
	 *            (fuer Anzeige)
   *            
   * @throws NotANumberException falls n = 0 ist
   * @see #view
   */
  public RationalNumber(long z, long  n, int view, Component
      parentComponent) throws NotANumberException {

    // View
    this.parentComponent = parentComponent;
		line=new Seperator(parentComponent, this);
    setView(view);

    // Z eintragen
    setNumerator(z);

    // N eintragen
    setDenominator(n);

  } // public RationalNumber
  
  /**
	 * Konstruktor fuer variable Rationale Zahlen
	 * @param z
	 *            <code>Polynom</code> Zaehler
	 * @param n
	 *            <code>Polynom</code> Nenner
	 * @param view
	 *            <code>int<</code> Anzeige Option
	 * @param parentComponent
	 *            <code>Component</code> UebergeordnetesAnzeigeObjekt
	 *            (fuer Anzeige)
	 *            
	 * @see #view
	 */
	public RationalNumber(Polynom z, Polynom n, int view, Component
			parentComponent) {
		
		// View
		this.parentComponent = parentComponent;
		line=new Seperator(parentComponent, this);
		setView(view);
		
		// Z eintragen
		setNumerator(z);
		
		// N eintragen
		setDenominator(n);

		// The Polynom setters already null z and n. Clearing them again keeps the object purely
		// symbolic whatever those setters do.
		this.n = null;
		this.z = null;
	} // public RationalNumber

  /**
   * Konstruktor der Zahl 1 (return !)
   *
   * @param view
   *            <code>int<</code> Anzeige Option
   * @param parentComponent
   *            <code>Component</code> UebergeordnetesAnzeigeObjekt
   *            (fuer Anzeige)
   * @see #view
   */
  public RationalNumber(int view, Component
      parentComponent) {

    // View
    this.parentComponent = parentComponent;
		line=new Seperator(parentComponent, this);
    setView(view);

    // Z,N = 1
    try {
      // Setting the numerator first gives the denominator setter a complete pair to reduce and
      // label. The exception cannot occur because the denominator is 1.
      setNumerator(BigInteger.ONE);
      setDenominator(BigInteger.ONE);
    }
    catch (Exception ex) {
    }

  } // public RationalNumber

  public BigInteger getDenominator() {
    return n;
  }

  /**
   * Setze die Anzeige Option
   *
   * @param view
   *            <code>int<</code> Anzeige Option
   * @see #view
   */
  public void setView(int view) {

    // Seperator.setLength needs parentComponent for getGraphics, so every visible mode requires a
    // parent.
    if (view != RationalNumber.OFF_VIEW && parentComponent == null)
      throw new IllegalArgumentException("Nur OFF_VIEW zul\u00e4ssig wenn parentComponent=null");

    // Labels are rebuilt only on a real change. The field starts as FRACTION_VIEW, so passing
    // FRACTION_VIEW in a constructor does not call setLabels here.
    if (this.view != view) {
      this.view = view;

      setLabels(); // -> updateUI -> getGraphics -> muss nicht null sein !

    } // if
  } // public void setView

  /**
   * Gibt die Anzeige Option zurueck,
   * z.b. Bruch 4/3 oder Kommazahl 1.333 (gerundet auf die eingestellten Nachkommastellen)
   * 
   * @see #setCommaPlaces(int)
   * @return view
   */
  public int getView() {
		return view;
	}
  
  /**
   * Wieviele Kommastellen werden nach dem Komma <b>dargestellt</b> 
	 * @see #commaPlaces
   * @param places  Nachkommastellen
   */
  public void setCommaPlaces(int places) {
  	// Negative place counts are rejected before any rounding is attempted.
  	if (places < 0) throw new IllegalArgumentException("");
  	
    commaPlaces = places;
    setLabels();
	}

  /**
   * Null is accepted and stored, which leaves the number incomplete until a denominator is set.
   * Only zero is rejected.
   */
  public void setDenominator(BigInteger n) throws NotANumberException {

    if (n != null && n.equals(BigInteger.ZERO))
      throw new NotANumberException(Messages.getString("uibk.mtk.math.rational.messages", "RatinalNumber.0"), ExceptionLevel.ERROR); //$NON-NLS-1$ //$NON-NLS-2$

    this.n = n;

    nSymbol = null; //  Symbol wird nicht verwendet, null

    // A reduction is attempted on every update, so once both parts are set the stored value is
    // always in lowest terms.
    cancleDown();

    setLabels(); // -> updateUI -> getGraphics -> muss nicht null sein !

  } // public void setDenominator

  public void setDenominator(long n) throws NotANumberException {
		setDenominator(BigInteger.valueOf(n));
	}
  
  public void setDenominator(Polynom n) {

    this.nSymbol = n;

    this.n = null; //  Zahl wird nicht verwendet, null

    cancleDown();

    setLabels(); // -> updateUI -> getGraphics -> muss nicht null sein !

  } // public void setDenominator

  public BigInteger getNumerator() {
	  return z;
  }

  public void setNumerator(BigInteger z) throws NotANumberException {

    this.z = z;
    
    zSymbol = null; // Symbol wird nicht verwendet, null

    cancleDown();

    setLabels(); // -> updateUI -> getGraphics -> muss nicht null sein !

  } // public void setNumerator

  public void setNumerator(long z) throws NotANumberException {
		setNumerator(BigInteger.valueOf(z));
	}
  
  public void setNumerator(Polynom z) {

    this.zSymbol = z;

    this.z = null; // Zahl wird nicht verwendet, null

    cancleDown();

    setLabels(); // -> updateUI -> getGraphics -> muss nicht null sein !

  } // public void setNumerator

  /**
   *
   * setzt den Text in den JLabels
   */
  private void setLabels() {

  	switch(view){
		case FRACTION_VIEW:
		case SYMBOL_FRACTION_VIEW:
					
			if (zSymbol != null && nSymbol!=null){  // beide Symbol -> fuehrt Zaehler Nenner
				 labelZ.setText(zSymbol.toString());
				 labelN.setText(nSymbol.toString());
			} else if (z != null && n != null) // beide da
			{
				labelZ.setText(z.toString());
				labelN.setText(n.toString());
			} else {
				labelZ.setText("0"); //$NON-NLS-1$
				labelN.setText("1"); //$NON-NLS-1$
			}
			// In FRACTION_VIEW the integer parts take precedence over symbols if both are present.
			if (this.view==FRACTION_VIEW && z != null && n != null){
				labelZ.setText(z.toString());
				labelN.setText(n.toString());
			}
			
			line.setLength();
			break;

		case SYMBOL_VIEW:
		case DOUBLE_VIEW:
			if (zSymbol != null){ // Variabler Zaehler
				// For a symbolic numerator the whole expression goes into the numerator label, and
				// "1" in the denominator makes setLength show the numerator only.
				labelZ.setText(this.toString());  // gesamter Text inkl. Nenner im Zaehler-Label
				labelN.setText("1");
			} else if (z != null && n != null) // beide da
			{
				labelZ.setText(z.toString());
				labelN.setText(n.toString());
			} else {
				labelZ.setText("0"); //$NON-NLS-1$
				labelN.setText("1"); //$NON-NLS-1$
			}
			// In DOUBLE_VIEW an integer value is shown rounded to commaPlaces decimals, with
			// denominator "1" so only the numerator label appears.
			if (this.view==DOUBLE_VIEW && z!=null && n!=null){
				Double d = Rounder.roundNumPlacesNext(this.getDoubleValue(), commaPlaces);
				labelZ.setText(d.toString()); 
				labelN.setText("1");
			}
			line.setLength();
			break;
		}
	} // private void setLabels()

  /**
   * 
   * Addiert zwei Rationale Zahlen
   * 
   * @param r Rationale Zahl
   * @throws NotANumberException
   * @throws PolynomException 
   * @return Summe dieser Rationalle Zahl
   */
  public RationalNumber add(RationalNumber r) throws NotANumberException, PolynomException {

  	this.isNumberValid(this); //darf nicht null sein !
  	this.isNumberValid(r);
  	
  	// Diverse Rechenerleichterungen
  	if (r.z != null && r.z.compareTo(BigInteger.ZERO)==0) return this;  // r hat nur 0 Zaehler ...
  	if (this.z != null && this.z.compareTo(BigInteger.ZERO)==0) return r;  // this hat nur 0 Zaehler ...
  	

  	// This throws if r is incomplete or has only one symbolic part. A symbolic operand is combined
  	// with the cross rule a/b + c/d = (ad + cb)/bd.
  	if (this.isNumberASymbol(r)){ // r ist undefiniert, Symbol
  		Polynom zS=null;
			Polynom nS=null;
  		
  		if (this.isNumberASymbol(this)){  // beide Symbol
				zS = r.zSymbol.multiply(this.nSymbol).add(r.nSymbol.multiply(this.zSymbol));
				nS = r.nSymbol.multiply(this.nSymbol);
			} else { // this ist nur Zahl
				// Mixes symbolic r with integer this: zS = rz*n + rn*z, nS = rn*n.
				zS = r.zSymbol.multiply(this.n).add(r.nSymbol.multiply(this.z));
				nS = r.nSymbol.multiply(this.n);
			}
  		
			return new RationalNumber(zS, nS, this.view, this.parentComponent);
  		
  	} else {
  		// r ist Fix, this nicht
  		if (this.isNumberASymbol(this)){
  			Polynom zS = this.zSymbol.multiply(r.n).add(this.nSymbol.multiply(r.z));
  			Polynom nS = this.nSymbol.multiply(r.n);
  			return new RationalNumber(zS, nS, this.view, this.parentComponent);
  			
  		} else {// beide fixe Zahlen -> return fix
		  	// Example: 1/2 + 1/3 gives z = 1*3 + 1*2 = 5 and n = 6, and the constructor reduces
		  	// the result.
		  	BigInteger zZ = this.z.multiply(r.n).add(r.z.multiply(this.n));
		  	BigInteger nZ = this.n.multiply(r.n);
		  	return new RationalNumber(zZ, nZ, this.view, this.parentComponent);
  		} // if
  	} // if
  }

  /**
   * isNumberValid steht fuer die Gueltigkeit der Rationale Zahl
   * 
   * @param r RationalNumber
   * @throws NotANumberException wenn Wert ungueltig ist (null)
   */
  private void isNumberValid(RationalNumber r) throws NotANumberException{
  	// Requires each side to have either an integer or a symbolic part; it does not check that both
  	// sides use the same kind.
  	if (r != null && (r.n != null || r.nSymbol != null) && (r.z != null || r.zSymbol != null)) return;
  	throw new NotANumberException(Messages.getString("uibk.mtk.math.rational.messages", "RatinalNumber.2"), ExceptionLevel.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  /**
   * isNumberASymbol erkennt ob die uebergebene Zahl eine Symbolische oder doch nur eine Zahl ist
   *
   * @param r RationalNumber
   * @throws NotANumberException wenn Wert ungueltig ist (null)
   * @return true falls Zahl als Funktion eingefuehrt wurde  
   */
  private boolean isNumberASymbol(RationalNumber r) throws NotANumberException{
  	// A symbolic numerator without a symbolic denominator counts as invalid, not as a mixed value.
  	if (r.zSymbol != null){
  		if (r.nSymbol != null) return true; // beide Symbole dann ...
  		throw new NotANumberException(Messages.getString("uibk.mtk.math.rational.messages", "RatinalNumber.1"), ExceptionLevel.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
  	} else if ((r.z != null) && (r.n != null)){
  		// Zahl -> return false
  		return false;
  	} else { // weder Symbol noch vollstaendige Zahl
  		throw new NotANumberException(Messages.getString("uibk.mtk.math.rational.messages", "RatinalNumber.1"), ExceptionLevel.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
  	}
  } // private boolean isNumberASymbol
  
  /**
   *
   * Subtrahiert zwei Rationale Zahlen
   *
   * @param r Rationale Zahl
   * @throws NotANumberException
   * @throws PolynomException
   * @return differenz dieser Rationalle Zahl
   */
  public RationalNumber sub(RationalNumber r) throws NotANumberException, PolynomException {
  	
  	RationalNumber rIn;
  	
		if (this.isNumberASymbol(r)){ // r ist undefiniert, Symbol
			// The numerator is negated, so a - b is computed as a + (-b).
			rIn = new RationalNumber(r.zSymbol.multiply(new BigInteger("-1")), r.nSymbol, this.view, this.parentComponent); //$NON-NLS-1$
		} else { // r fix -> nur Zaehler (vorzeichen) wechseln
			rIn = new RationalNumber(r.z.multiply(BigInteger.valueOf(-1)), r.n, this.view, this.parentComponent);
		}
  	return this.add(rIn);  // add zu negativer Zahl -> sub
  }

  /**
   * multipliziert zwei Rationale Zahlen
   * 
   * @param r Rationale Zahl
   * @throws NotANumberException
   * @throws PolynomException 
   * @return Produkt dieser Rationalle Zahl
   */
  public RationalNumber mul(RationalNumber r) throws NotANumberException, PolynomException {

  	this.isNumberValid(this); //darf nicht null sein !
  	this.isNumberValid(r);
  	
  	// Diverse Rechenerleichterungen
  	if ((r.z != null && r.z.compareTo(BigInteger.ZERO)==0) || (this.z != null && this.z.compareTo(BigInteger.ZERO)==0)){
  		// A zero factor gives an integer 0/1 even when the other factor is symbolic.
  		return new RationalNumber(0, 1, this.view, this.parentComponent);  // einer der Zaehler, also alles multipl mit 0 ist auch 0
  	}

		if (this.isNumberASymbol(r)){ // r ist undefiniert, Symbol
			if (this.isNumberASymbol(this)){  // this ist undefiniert, Symbol
	  			return new RationalNumber(this.zSymbol.multiply(r.zSymbol), this.nSymbol.multiply(r.nSymbol), this.view, this.parentComponent);				
			}else {
				return new RationalNumber(r.zSymbol.multiply(this.z), r.nSymbol.multiply(this.n), this.view, this.parentComponent);
			}
		} else { // r fix

			if (this.isNumberASymbol(this)){  // this ist undefiniert, Symbol
			  return new RationalNumber(this.zSymbol.multiply(r.z), this.nSymbol.multiply(r.n), 
   			 	this.view, this.parentComponent);
	  		} else { // beide fixe Zahlen -> return fix
		  	return new RationalNumber(this.z.multiply(r.z), this.n.multiply(r.n), this.view, this.parentComponent);
	  		}
		}
  
  } // public RationalNumber mul

  /**
   * dividiert zwei Rationale Zahlen
   * 
   * @param r Rationale Zahl
   * @throws NotANumberException
   * @throws PolynomException 
   * @return Quotient dieser Rationalle Zahl
   */
  public RationalNumber div(RationalNumber r) throws NotANumberException, PolynomException {
  	
  	RationalNumber rIn;
  	
		if (this.isNumberASymbol(r)){ // r ist undefiniert, Symbol
			rIn = new RationalNumber(r.nSymbol, r.zSymbol, this.view, this.parentComponent);
		} else { // r fix -> Zaehler und Nenner wechseln		  
			// Swapping parts gives the reciprocal. A zero r.z makes the new denominator zero, so
			// the constructor throws NotANumberException.
			rIn = new RationalNumber(r.n, r.z, this.view, this.parentComponent);
		}
  	return this.mul(rIn);  // Mult mit 1/a
  } // public RationalNumber div

  /**
   *
   * Return the Doublevalue of this Number
   * wenn z oder n = null (Symbol) wird  return -1 (uninitialized)
   *
   * @return Gleitkommazahl
   *
   */
  public double getDoubleValue() {

    // Symbolic values have no integer parts and yield -1, which cannot be told apart from a real
    // -1.
    if (z == null || n == null) return -1;
  	
    Double ret = Double.valueOf(z.doubleValue() / n.doubleValue());
    
    // A double quotient is NaN when both parts overflow to infinity. The BigDecimal path then
    // divides exactly with 34 significant digits before narrowing to double.
    if (ret.equals(Double.NaN)){ // Zahlen zu gross fuer double -> ueber BigDecimal rechnen
    	BigDecimal zD = new BigDecimal(z.toString(), MathContext.UNLIMITED);
    	BigDecimal nZ = new BigDecimal(n.toString(), MathContext.UNLIMITED);
    	return zD.divide(nZ, MathContext.DECIMAL128).doubleValue();
    } else
    	return ret;
    
  } // public double getDoubleValue

  /**
   *
   * Compare this rationalnumber with
   *
   * @param r RationalNumber compare
   * @throws NotANumberException
   * @throws PolynomException 
   * @return -1 this kleiner r
   * return 0 this = r
   * return 1 this groesser r
   */
  public int compareTo(RationalNumber r) throws NotANumberException, PolynomException {

    RationalNumber r2 = this.sub(r);

    // Relies on sub returning a purely integer result; with a symbolic operand r2.z is null and
    // this line throws NullPointerException.
    return r2.z.compareTo(BigInteger.ZERO);
  } // public int compareTo

  /**
   * Gibt Rationale Zahl als String aus
   * (verwendet z und n, sonst die Polynome)
   * 
   * @return Rationale Zahl
   */
  public String toString() {

  	String ret = "";  //$NON-NLS-1$

  	if (z != null && n != null){
    	ret += z.toString();
  		// A denominator of 1 is omitted, for example "3" instead of "3/1".
  		if (!n.toString().equals("1")) ret += "/"+n.toString(); //$NON-NLS-1$ //$NON-NLS-2$
  	} else if (zSymbol != null && nSymbol != null){
  		if (!nSymbol.toString().equals("1")) ret += "("+zSymbol+")/("+ nSymbol + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  		else ret += zSymbol;
  	}

    return ret;
  } // public String toString

  /**
   * Initialisiere die Anzeige Grafik
   *
   */
  private void initPanel() {

  	// Without a parent or in OFF_VIEW no layout is built, and the panel stays empty.
  	if (parentComponent == null || view==OFF_VIEW) return;

    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    labelZ.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
    labelZ.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    labelN.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
    labelN.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
  
    this.add(labelZ, BorderLayout.NORTH);
    this.add(line, BorderLayout.CENTER);
    this.add(labelN, BorderLayout.SOUTH);

  } // private void initPanel()

  /**
   * Kuerzt ein auf Anfang
   */
  private void cancleDown() {

    if (z != null && n != null) {

      // With z = 0 the gcd equals |n|, so 0/5 becomes 0/1. With z or n null this block is skipped
      // and nothing is reduced.
      BigInteger gcd = (z).gcd(n);

      z = z.divide(gcd);
      n = n.divide(gcd);

      // Nenner als positiv darstellen
      if (n.compareTo(BigInteger.ZERO)==-1) {
        n = n.negate();
        z = z.negate();
      }
    } // if

    if (zSymbol != null && nSymbol != null) {

      // Only a common integer factor of the coefficients is removed; common polynomial factors
      // stay.
      BigInteger gcd = zSymbol.getGcd().gcd(nSymbol.getGcd());

      zSymbol = zSymbol.divide(gcd);
      nSymbol = nSymbol.divide(gcd);

    } // if
  } // private void cancleDown

  /**
   * return den Absolutbetragder Zahl
   * @return RationalNumber
   * @throws NotANumberException
   */
  public RationalNumber abs() throws NotANumberException {

    // A symbolic value has no integer abs, so the number 1 is returned.
    if (z == null || n == null)
      return new RationalNumber(view, parentComponent);

    if (z.compareTo(BigInteger.ZERO)==-1)
      return new RationalNumber((z).negate(), n, view, parentComponent);
    else
      return new RationalNumber(z, n, view, parentComponent);
  } // public RationalNumber abs

  /**
   * Laesst den Font von den JLabels rendern
   * @param f Font
   */
  public void setFont(Font f) {

    if (f != null && labelN != null && labelZ != null){
      labelN.setFont(f);
      labelZ.setFont(f);
    } // if
    setLabels(); // <- Groesse defenieren und malen
  } // public void setFont

  public void setBackground(Color c) {

    // With a null colour nothing is changed, but the labels are still refreshed.
    if (c != null && labelN != null && labelZ != null) {
      super.setBackground(c);
      labelN.setBackground(c);
      labelZ.setBackground(c);
    } // if

    setLabels(); // -> updateUI -> getGraphics -> muss nicht null sein !
		
  } // public void setBackground

	/**
	 * <p>
	 * Description: Strich zwischen zaehler und Nenner
	 * </p>
	 */
	private class Seperator extends JPanel {
		
		private final Component parentComponent;
		private final RationalNumber rationalNumber;
		private int length = 0; // 0 = linie nicht zeichnen
	
		/**
		 * Konstruktor
		 * @param parentComponent
		 * @param rationalNumber
		 */
		public Seperator(Component parentComponent,
                     RationalNumber rationalNumber) {
			this.parentComponent = parentComponent;
			this.rationalNumber = rationalNumber;
			this.setPreferredSize(new Dimension(0, 4)); 
		}
		
		/**
		 * Malt Linie
		 */
		public void paint(Graphics g){
			// The line is drawn only in FRACTION_VIEW; SYMBOL_FRACTION_VIEW stacks two labels
			// without the bar.
			if (FRACTION_VIEW ==view) {
				
				double width = labelZ.getSize().getWidth();
				int x1 = 0, x2 = 0;
				
				// zeichnet den Strich zwischen Zaehler und Nenner
				x1 = (int) (((width/2) - ((double)length/2))); // zentriert
				x2 = (int) (((width/2) + ((double)length/2)));
				
				if (x1<0) {
					x1 = 0; x2 = this.length;
				} // if x1
	
				g.drawLine(x1,1,x2,1);
			} // fraction
		}

		/**
		 * Errechnet die Laenge der Linie in Abhaengigkeit von der Laenge der Zahlen
		 */
		public void setLength() {
			
			if (this.parentComponent == null) return;
			
			// getGraphics returns null before the parent is displayed; sizing is then skipped
			// until a later update.
			Graphics g = parentComponent.getGraphics();

			if (g == null) return;
			
			FontMetrics metrics = g.getFontMetrics(labelN.getFont()); // Fontdefinition mit neuem arbeiten!
		
			int l=0;
			if(labelZ != null) {
				l=metrics.stringWidth(labelZ.getText());
			} // if labelZ
		
			if(labelN != null) {
				int l2 = metrics.stringWidth(labelN.getText());
				l = l > l2 ? l : l2; //  max
			} // if labelN
		
			// Example: widths 20 and 35 give length 40 and a preferred width of 50.
			length = l + 5; // +5 als Zugabe zur Textbreite
			repaint();  // die Linie malt sich mit eigener Graphics neu
			
			int height=metrics.getHeight() + 6; // getHeight = nur 1 zeile..
			if (view==FRACTION_VIEW||view==SYMBOL_FRACTION_VIEW){
				// Two text lines plus margins; a single line gets 6 px of extra height.
				height=metrics.getHeight() * 2 + 12; // zwei Zeilen bei Bruch..
			}
			
			rationalNumber.setMaximumSize(new Dimension(length + 10, height));
			rationalNumber.setMinimumSize(new Dimension(length + 10, height));
			rationalNumber.setPreferredSize(new Dimension(length + 10, height));
	
			// Wenn Nenner = 1, nur den Zaehler anzeigen
			if (labelN!=null && labelN.getText().equals("1")){
				rationalNumber.removeAll();
				rationalNumber.add(labelZ,  BorderLayout.CENTER);
			} else {
				rationalNumber.initPanel();
			} // if
			g.dispose();
		}
	
	} // innere klasse

	public Component getParentComponent() {
		return parentComponent;
	}

	public void setParentComponent(Component parentComponent) {
		this.parentComponent = parentComponent;
		// A new separator is built for the new parent, but the old one may still be attached to
		// the panel until the layout is rebuilt.
		line=new Seperator(parentComponent, this);
	}

	public Polynom getNSymbol() {
		return nSymbol;
	}

	/**
	 * Sets the field directly, with no reduction and no label refresh, unlike setDenominator.
	 */
	public void setNSymbol(Polynom symbol) {
		nSymbol = symbol;
	}

	public Polynom getZSymbol() {
		return zSymbol;
	}

	public void setZSymbol(Polynom symbol) {
		zSymbol = symbol;
	}
	
	/**
	 * Gibt Rationale Zahl als neues Objekt
	 * 
	 * @return Rationale Zahl
	 */
	public RationalNumber clone() {
		BigInteger zc = null; // rationale Zahl
		BigInteger nc = null;
		
		// The integer parts are rebuilt from bytes, so the clone does not share them with this
		// object.
		if (this.z != null) zc = new BigInteger(this.z.toByteArray());
		if (this.n != null) nc = new BigInteger(this.n.toByteArray());
		
		try {
			RationalNumber r = new RationalNumber(zc, nc, this.view, this.parentComponent);

			// Symbols are copied after construction; with null integer parts the constructor only
			// stores nulls, so the labels are refreshed once the symbols are in.
			if (this.zSymbol != null) r.zSymbol = this.zSymbol.clone();
			if (this.nSymbol != null) r.nSymbol = this.nSymbol.clone();
			r.setLabels();
			
			return r;
      
		} catch (NotANumberException e) {
			// Cannot occur for an already valid denominator, but the caller still gets null in
			// that case.
			return null;
		}
	} // public RationalNumber clone


}
