package uibk.mtk.math.parsing;

import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.Vector;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;

/**
 * Class for reading and parsing parameters for algorihms.
 */
public final class Misc {
  private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages";

  /** Suppress default constructor for noninstantiability. */
  private Misc() {};
    
	/**
	 * One shared Parser for every static method; the methods that use it are synchronized so calls
	 * on it never interleave.
	 */
	private static Parser parser = new Parser();
  
  /**
   * Method to parse a constant string
	 * 
   * @param expr   the string to be parsed as double.
   * @return      returns the evaluated double value
   * @throws InputException   an InputException will be thrown, if the string
	 *													can not be parsed.
   */
  public static synchronized double parseConstantExpr(String expr) throws InputException {
  	// Any parse failure reaches the caller as the parser's InputException; most callers catch it
  	// and replace it with their own message.
  	Expr e = parser.parseString(expr);
  	return e.value();
  }
  
  /**
   * methods for parsing a string into an interval.
	 * 
   * @param strInterval    The string containing the interval description in 
	 *                       format [a,b].
   * @param name          the name of the parameter, if a meaningful feedback
	 *                            shall be generated in case of an error.                  
   * @param trueinterval  if true, the end must be strictly greater than the start
   * @return   returns an interval from the parsed start a to the parsed end b
   * @throws InputException   An InputException will be thrown, if there
	 *														was an error, e.g. wrong string etc.
   */
  public static synchronized Interval parseIntervall(final String strInterval,
																				 String name, boolean trueinterval)
																				 throws InputException {
	  // An empty name keeps the error messages from starting with "null".
	  if (name == null)
	    name = ""; //$NON-NLS-1$
	  
	  if (strInterval == null || strInterval.equals("")) //$NON-NLS-1$
	    throw new InputException(name
	        + Messages.getString(BUNDLE_NAME, "Misc.2")); //$NON-NLS-1$
	
	  String str = strInterval.trim();
	  if (!str.startsWith("[")) { //$NON-NLS-1$
	    throw new InputException(name
	        + Messages.getString(BUNDLE_NAME, "Misc.4")); //$NON-NLS-1$
	  }
	  if (!str.endsWith("]")) { //$NON-NLS-1$
	    throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.6")); //$NON-NLS-1$
	  }
	
	  // Only the first comma splits the bounds, so "[1,2,3]" gives start "1" and end "2,3", and
	  // the end then fails to parse.
	  int pos = str.indexOf(","); //$NON-NLS-1$
	  if (pos < 0)
	    throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.8")); //$NON-NLS-1$
	
	  double start;
	  try {
	    // Skip the leading '[' and stop before the comma; "[0, pi]" gives "0" here.
	    start = parseConstantExpr(str.substring(1, pos));
	  } catch (InputException ex) {
	    throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.9")); //$NON-NLS-1$
	  }
	
	  double end;
	  try {
	    // Everything after the comma up to, but not including, the closing ']'.
	    end = parseConstantExpr(str.substring(pos + 1, str.length() - 1));
	  } catch (InputException ex) {
	    throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.10")); //$NON-NLS-1$
	  }
	  
	  // With trueinterval an empty interval like [2,2] is rejected; otherwise a single point is
	  // allowed.
	  if (trueinterval) {
	    if (end <= start)
	      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.11")); //$NON-NLS-1$
	  } else {
	    if (end < start)
	      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.12")); //$NON-NLS-1$
	  }
	    
	  return new Interval(start, end);
	}
  
  /**
   * method for parsing a String into an double array with intial rates.
	 * 
   * @param strinitials         string containing the initial rates
   *                                value separated by comma
   * @param name                the name of the parameter, if a meaningful feedback
   *                                shall be generated in case of an error.   
   * @return   returns the initial rates as double array
   * @throws InputException
	 *						An InputException will be thrown, if there was an error.. 
   */
  public static synchronized double[] parseInitalValues( final String strinitials,
																												 final String name) 
																												 throws InputException {
  // Checked after trim, so a string of blanks is refused here like an empty one.
  if(strinitials == null || strinitials.trim().equals("")) //$NON-NLS-1$
    throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.14") //$NON-NLS-1$
                             + name + Messages.getString(BUNDLE_NAME, "Misc.15")); //$NON-NLS-1$
    
  String str = strinitials.trim(); 
  
  // Leading, trailing or doubled commas are rejected here because StringTokenizer would quietly
  // drop the empty fields, e.g. "1,,2" would otherwise become two values.
  if (str.charAt(0)==',' || str.charAt(str.length()-1)==',' ||  str.indexOf(",,")>=0) //$NON-NLS-1$
    throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.17")); //$NON-NLS-1$
  
  // Splits only on commas, so a value cannot itself hold a comma.
  String[] strvalues = split(str, ","); //$NON-NLS-1$
  if(strvalues==null || strvalues.length==0)
    throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.19")); //$NON-NLS-1$
  
  double[] values = new double[strvalues.length];
  for(int i=0; i<values.length; i++){
    try{  	
      values[i]=parseConstantExpr(strvalues[i]);
    }catch(InputException ex){
      throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.20") + name + //$NON-NLS-1$
                               Messages.getString(BUNDLE_NAME, "Misc.21")); //$NON-NLS-1$
    }
  }
  return values;
}

/**
 * Method for parsing a String into a double array with initial rates. The String
 * can be either in brackets as comma separated list or a single number without
 * brackets. In this case, a double array with 1 entry will be returned.
 * 
 * @param strinitials
 *            string containing the initial rates value separated by comma
 * @param name
 *            the name of the parameter, if a meaningful feedback shall be
 *            generated in case of an error.
 * @return returns the initial rates as double array
 * @throws InputException
 *             An InputException will be thrown, if there was an error.
 */
public static synchronized double[] parseBracketInitalValues(
    final String strinitials, final String name) throws InputException {
  // Throws NullPointerException on null input; a blank string fails as a single number below.
  String str = strinitials.trim();
  // Parentheses, not square brackets, mark a list here; "(1,2)" becomes "1,2".
  if (!str.isEmpty() && (str.charAt(0) == '(') && (str.charAt(str.length() - 1) == ')')) {
    str = str.substring(1, str.length() - 1);
    return parseInitalValues(str, name);
  }
  // else we try to parse it as a single number
  try {
    double[] ret = new double[1];
    // A lone value without parentheses, like "3", yields an array of length one.
    ret[0] = parseConstantExpr(str);
    return ret;
  } catch (InputException ex) {
    throw new InputException(name
        + Messages.getString(BUNDLE_NAME, "Misc.22")); //$NON-NLS-1$
  }
}

	/**
	 * Split a string up into it substrings, delimited by a string
	 */
	public static synchronized String[] split(String aString, String delimiter) {
		// Every character of the delimiter counts as a separator, not the whole string, and empty
		// tokens between delimiters are dropped.
		StringTokenizer st = new StringTokenizer(aString,delimiter);
		// Counting first sizes the array exactly to the tokens that the loop below fills.
		String[] result = new String[st.countTokens()];
		int i = 0;

		while (st.hasMoreTokens()) result[i++] = st.nextToken();
		return result;
	}

  /**
   * Method for parsing the eps.
	 * 
   * @param streps    string conatining the eps value
   * @return      returns the eps value
	 * @throws InputException	if the eps can not be parsed.
   */
  public static synchronized double parseEps(String streps, double min) 
                  throws InputException{
    // Only a lower bound is checked here; no upper bound and no sign rule apply.
    return parseDoubleValue(streps, 
                            Messages.getString(BUNDLE_NAME, "Misc.23"),  //$NON-NLS-1$
                            Double.valueOf(min), null, true);    
  }

  /**
   * Method for parsing a double value and validity check.
	 * 
   * @param strvalue      string containing the value
   * @param name              the parameter name, is used to build a detailed 
   *                              error message
   * @param min               if the parameter is not allowed to be less then 
   *                              the given parameter (lower bound) 
   * @param max               max of the double value
   * @param positive          if true it accepts only positive values, false 
   *                              accepts only negative values, if null 
   *                              negative and positive values are accepted 
   * @return      returns the double value
	 * @throws InputException An InputException will be thrown, if there was an error.
   */
  public static synchronized double 
									parseDoubleValue(String strvalue, String name, Double min, 
									                    Double max, Boolean positive) throws InputException {
    double val = 0;
    if(strvalue==null || strvalue.equals("")) //$NON-NLS-1$
      throw new InputException(name+Messages.getString(BUNDLE_NAME, "Misc.25")); //$NON-NLS-1$
    try{
    	val = parseConstantExpr(strvalue);
    }catch(InputException ex){
      throw new InputException(name+Messages.getString(BUNDLE_NAME, "Misc.26")); //$NON-NLS-1$
    }
    // The null check comes first because unboxing a null Boolean would throw.
    if(positive != null && positive && val<=0) 
      throw new InputException(name+Messages.getString(BUNDLE_NAME, "Misc.27")); //$NON-NLS-1$
    if(positive != null && !positive && val>=0) 
      throw new InputException(name+Messages.getString(BUNDLE_NAME, "Misc.28")); //$NON-NLS-1$
    
    // Range checks come after the sign checks, so a value failing both reports the sign error.
    if(max != null && (val>max)) 
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.29") //$NON-NLS-1$
																										 + max + Messages.getString(BUNDLE_NAME, "Misc.30")); //$NON-NLS-1$
    
    if(min != null && (val<min)) 
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.31") //$NON-NLS-1$
																										 + min + Messages.getString(BUNDLE_NAME, "Misc.32")); //$NON-NLS-1$
    
    return val;
  }

  /**
   * Method for parsing a integer value and validity check.
   * 
   * @param strvalue
   *            string containing the value
   * @param name
   *            the parameter name, is used to build a detailed error message
   * @param min
   *            if the parameter is not allowed to be less then the given
   *            parameter (lower bound)
   * @param max
   *            max of the integer value
   * @return returns the integer value
   * @throws InputException
   *             An InputException will be thrown, if there was an error.
   */
  public static synchronized int parseIntegerValue(String strvalue, String name, 
                                                   Integer min, Integer max) throws InputException {
    int val = 0;
    boolean natural = false;
   
    // A lower bound of zero or more makes the value count as natural, which picks the wording of
    // the parse error.
    if ((min != null) && (min.intValue() >= 0))
      natural = true;
    
    if (strvalue == null || strvalue.equals("")) //$NON-NLS-1$
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.34")); //$NON-NLS-1$

    try {
      // Only plain integer literals are accepted, with no expressions as in the double parsers and
      // no surrounding blanks; out-of-range ints fail here too.
      val = Integer.parseInt(strvalue);
    } catch (Exception ex) {
      String type = (natural) ? Messages.getString(BUNDLE_NAME, "Misc.35") : Messages.getString(BUNDLE_NAME, "Misc.36"); //$NON-NLS-1$ //$NON-NLS-2$
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.37") + type //$NON-NLS-1$
													+ Messages.getString(BUNDLE_NAME, "Misc.38")); //$NON-NLS-1$
    }

    if (natural && (val < 0))
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.39")); //$NON-NLS-1$

    // A negative max demands a negative value with its own message, before the general max check.
    if ((max != null) && (max.intValue() < 0) && (val >= 0))
        throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.40")); //$NON-NLS-1$

    if (max != null && (val > max.doubleValue()))
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.41") + max //$NON-NLS-1$
													+ Messages.getString(BUNDLE_NAME, "Misc.42")); //$NON-NLS-1$

    if (min != null && (val < min.doubleValue()))
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.43") + min + Messages.getString(BUNDLE_NAME, "Misc.44")); //$NON-NLS-1$ //$NON-NLS-2$

    return val;
  }

  /**
   * Method for parsing a RationalNumber value and validity check
   * 
   * @param strvalue
   *            string containing the value as rational number 5/2, 3/5, or
   *            numbertype double 1.75, 1.00, 24, ...
   * @param name
   *            the parameter name, is used to build a detailed error message
   * @param min
   *            if the parameter is not allowed to be less then the given
   *            parameter (lower bound)
   * @param max
   *            max of the double value
   * @return returns the RationalNumber
   * @throws InputException
   *             An InputException will be thrown, if there was an error.
   */
  public static synchronized RationalNumber parseRationalNumberValue(
    String strvalue, String name, Double min, Double max)
    throws InputException, NotANumberException {

    // Numerator and denominator; n starts at 1 so a plain integer needs no separate handling.
    long z = 0;
    long n = 1;

    if (strvalue == null || strvalue.equals("")) //$NON-NLS-1$
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.34")); //$NON-NLS-1$

    try {
      Scanner s = null;
      // The decimal branch is checked first, so "1.5/2" goes here, leaves a trailing token and is
      // rejected.
      if (strvalue.contains(".")) { //$NON-NLS-1$
        // z.n
        s = new Scanner(strvalue.replace('.', ' '));
        // Turning the dot into a space splits "1.75" into integer part 1 and fraction digits "75".
        long t1 = s.nextInt();
        // Fraction digits stay a string so their length, with any leading zeros, gives the scale:
        // "05" means 5/100.
        String t2 = s.next();
        // n = 10^length(t2)
        n = (long) Math.pow(10, t2.length());
        // z = t1*n + t2, with t2 taking the sign of the whole number
        t1 = t1 * n;
        // For -1.75: t1 = -100 and t2 = 75, so z = -175 and n = 100. The sign test looks at the
        // whole string, so "-0.5" gives -5/10 even though t1 is 0.
        z = strvalue.trim().startsWith("-") ? t1 - Long.parseLong(t2) : t1 + Long.parseLong(t2); //$NON-NLS-1$
      }
      else if (strvalue.contains("/")) { //$NON-NLS-1$
        // "5/2" gives z = 5 and n = 2; a zero denominator is passed on to RationalNumber
        // unchecked.
        s = new Scanner(strvalue).useDelimiter("/"); //$NON-NLS-1$
        z = s.nextInt();
        n = s.nextInt();
      }
      else {
        // we try to parse a single integer, e.g. 4
        s = new Scanner(strvalue);
        z = s.nextInt();
        n = 1;
      }
      // trailing input is rejected
      if (s.hasNext())
        throw new Exception();
    }
    catch (Exception ex) {
      // Every scanner failure ends here, whether a missing token, a non-number or trailing text,
      // and the input is echoed in the message.
      throw new InputException(name + strvalue + Messages.getString(BUNDLE_NAME, "Misc.37") + Messages.getString(BUNDLE_NAME, "Misc.80") + Messages.getString(BUNDLE_NAME, "Misc.38")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    RationalNumber ret;
    // The bounds are checked on the double value of the fraction, not exactly.
    ret = new RationalNumber(z, n, RationalNumber.OFF_VIEW, null);

    if (max != null && (ret.getDoubleValue() > max))
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.41") + max //$NON-NLS-1$
													+ Messages.getString(BUNDLE_NAME, "Misc.42")); //$NON-NLS-1$

    if (min != null && (ret.getDoubleValue() < min))
      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.43") + min + Messages.getString(BUNDLE_NAME, "Misc.44")); //$NON-NLS-1$ //$NON-NLS-2$

    return ret;
  }

  /**
   * Methods for reading a rectanguar area by reading the x_min, x_max, y_min
   * and y_max values.<code>xmin</code> may not be greater than
	 * <code>xmax</code> and <code>ymin</code> may not be greater than
	 * <code>ymax</code>
	 * 
   * @param strxmin   string with x_min value
   * @param strxmax   string with x_max value
   * @param strymin   string with y_min value
   * @param strymax   string with y_max value
   * @return          CoordinateRect2D with the parsed values ans limits
   * @throws InputException          if some values can not be parsed or
	 *																	the explained bounds are violated.
   */
  public static synchronized CoordinateRect2D parseRectArea(String strxmin,                                                                   
                                                            String strxmax, 
                                                            String strymin, 
                                                            String strymax) 
                                                            throws InputException{
    double xmin = 0;
    double xmax = 0;
    double ymin = 0;
    double ymax = 0;
  
    // All four strings are checked for emptiness before any parsing, so a missing field is
    // reported before a malformed one.
    if (strxmin == null || strxmin.equals("")) { //$NON-NLS-1$
      throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.46")); //$NON-NLS-1$
    }
    
    if (strxmax == null || strxmax.equals("")) { //$NON-NLS-1$
      throw new InputException (Messages.getString(BUNDLE_NAME, "Misc.48")); //$NON-NLS-1$
    }
    
    if (strymin == null || strymin.equals("")) { //$NON-NLS-1$
      throw new InputException (Messages.getString(BUNDLE_NAME, "Misc.50")); //$NON-NLS-1$
    }
    
    if (strymax == null || strymax.equals("")) { //$NON-NLS-1$
      throw new InputException (Messages.getString(BUNDLE_NAME, "Misc.52")); //$NON-NLS-1$
    }
    
    try{
      xmin = parseConstantExpr(strxmin);
    }catch(InputException e){
    	// The parser's own message is appended, unlike the other methods, so the user sees why the
    	// expression failed.
    	throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.53") + e.getMessage()); //$NON-NLS-1$
    }
    try{
      xmax = parseConstantExpr(strxmax);
    }catch(InputException e){
      	throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.54") + e.getMessage());  //$NON-NLS-1$
    }
    try{
      ymin = parseConstantExpr(strymin);
    }catch(InputException e){
      	throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.55") + e.getMessage()); //$NON-NLS-1$
    }
    try{
      ymax = parseConstantExpr(strymax);
    }catch(InputException e){
      	throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.56") + e.getMessage());  //$NON-NLS-1$
    }
    
    // Strict comparisons: a rectangle of zero width or height is rejected.
    if(xmax<=xmin)
    	throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.57"));  //$NON-NLS-1$
    
    if(ymax<=ymin)
    	throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.58"));  //$NON-NLS-1$
    
    return new CoordinateRect2D(xmin, xmax, ymin, ymax);
  }

	/**
	 * Not synchronized, but it only calls synchronized helpers, so the shared parser is still used
	 * one caller at a time.
	 */
	public static Punkt2D parsePunkt2D(final String strpoint, final String name) throws InputException {
	  if (strpoint == null || strpoint.equals("")) //$NON-NLS-1$
			throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.60")); //$NON-NLS-1$

	  double[] coords;
	  try{
	    // The empty name is used because any failure here is caught below and reported with the
	    // real name.
	    coords = parseBracketInitalValues(strpoint, ""); //$NON-NLS-1$
	    // a point needs two coordinates
	    if (coords.length < 2)
	      throw new InputException(""); //$NON-NLS-1$
    	// Extra coordinates past the second are ignored, so "(1,2,3)" gives the point (1,2).
    	return new Punkt2D(coords[0], coords[1]);
	  }catch(InputException e){
			throw new InputException(Messages.getString(BUNDLE_NAME, "Misc.62") + name + Messages.getString(BUNDLE_NAME, "Misc.63")); //$NON-NLS-1$ //$NON-NLS-2$
	  }  
	}

	/**
	 * Parses a list of terms delimited by <code>del</code> and searches
	 * inside these terms for varibales <code>varname</code> with indices
	 * and returns all indices parsed.
	 * 
	 * @param del			delimiter between the terms
	 * @param varname	variablename to search for
	 * @param str			string to parse
	 * @return				array containing the indices
	 */
	public static int[] parseVarsIndices(String del, String varname, String str) {
		// Every empty or null input yields an empty array rather than null.
		if (str == null) return new int[0];
  
	  // The terms are split on each delimiter character, as in split.
	  String[] v = split(str.trim(), del);
	  if(v==null || v.length==0) 
	  	return new int[0];
  
	  // Indices keep first-seen order with duplicates dropped; for "x1+x2, x1" the result is {1,
	  // 2}.
	  Vector<Integer> indices = new Vector<Integer>();
  
	  for (int i=0; i<v.length; i++) {
	  	int pos = -1;
	  	// look in each varible that may contain varname
	  	while (true) {
	  		// The search restarts one past the last hit, so overlapping occurrences are found too.
	  		pos = v[i].indexOf(varname, pos+1);
	  		if (pos == -1) break;
	  		// now lookup next number after index of varname
	  		int index = scanNumber(pos+varname.length(), v[i]);
	  		if (index != -1) {
	  			// Lookup in list if this index is already available
	  			boolean add = true;
	  			for (int k=0; k<indices.size(); k++) {
	  				if (indices.elementAt(k).intValue() == index) {
	  					add=false;
	  				}
	  			}
	  			if (add) {
	  				indices.add(Integer.valueOf(index));
	  			}
	  		}
	  		// pos is never negative here, so the loop only ends through the break above.
	  		if (pos < 0) break;
	  	}
	  }
	  
	  // make an array out of the vector
	  int[] ind = new int[indices.size()];
	  for (int i=0; i<indices.size(); i++) {
	  	ind[i] = indices.elementAt(i).intValue();
	  }
	  return ind;
	}

	/**
   * Method for checking if a string is valid and contains of the persmitted
	 * chars. Also it is checked that the separation char only appears once
	 * after a variable.
	 * 
   * @param name        the parameter name, is used to build a detailed error message
   * @param del         the string separation-char, 
   * @param var  the valid variable characters
   * @param strvalue          the string with the variables
   * @return             returns the validated string
   * @throws InputException  An InputException will be thrown, if the string 
	 * 													contains other chars or
	 * 													the separation char appears more than once
	 * 													after a variable.
   */
	public static String parseCharListValue(String name,
																					char del,
																					char[] var,
																					String strvalue)
	throws InputException {
	  String outStr = ""; //$NON-NLS-1$
	
	  // Save to enter variables?
	  if (strvalue == null || var == null)
	    return outStr;  
	  // Loop through the string and check in each position if one of the valid
	  // variables (var), otherwise go to the next position 
	  int i = 0;
	  // Valid input alternates variable and separator: with del ',' and var {x,y}, "x,y" passes
	  // and returns "xy".
	  while (i<strvalue.length()) {
	    char zeichen = strvalue.charAt(i);
	
	    // Check if the character is a permitted variable
	    // the response is in isPermitted
	    boolean isPermitted = false;
	    for (int j=0; j<var.length; j++) 
	      if (zeichen == var[j]) 
	        isPermitted = true;
	    // If not permitted, throw exception
	    if (! isPermitted) 
	      throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.70") + zeichen) ; //$NON-NLS-1$
	    // Only the variable characters are kept; separators are dropped from the result.
	    outStr += zeichen; 
	
	    // Skip next character
	    // If it is a separation char accept it, otherwise report an error --> exception
	    if (i+1<strvalue.length()) { 
	      // Any non-separator after a variable is rejected, so "xy" fails and the separator may
	      // not repeat.
	      zeichen = strvalue.charAt(i+1);
	      if (zeichen == del)
					;
	      else
					throw new InputException(name + Messages.getString(BUNDLE_NAME, "Misc.71") + zeichen); //$NON-NLS-1$
	    }
	    // Jump over the separator to the next variable; a trailing separator such as "x," is
	    // accepted.
	    i+=2;
	  }
	  return outStr;
	}

	
  /**
   * In a string <code>s</code> start from position <code>i</code>
   * it looks up following the longest character sequence that
   * with a number. This number is returned, or -1 if there is no number. 
   * 
   * @param i
   * @param s
   * @return the index of the parsed number
   */
  private static int scanNumber(int i, String s) {
  	
   	// Also covers an occurrence of the name at the very end of the string.
   	if (i>=s.length()) return -1;
  	int from = i;
  	while ((i<s.length()) && Character.isDigit(s.charAt(i))) i++;
  	// No digits at position i means no index.
  	if ((from == i) || (i>s.length())) return -1;
  	String text = s.substring(from, i);
  	// A long run of digits overflows int and throws NumberFormatException, which is not caught
  	// here.
  	return Integer.valueOf(text).intValue();
  }
}
