package uibk.applets.gaussAlgorithmus;

import java.util.TreeMap;

import uibk.mtk.lang.Messages;

/**
 * saves  examples
 */
public class ExampleData {
	/**
	 * Contains Data for an Example.
	 * 
	 * the values of systemmatrix A can be:
	 * 	null (so the whole matix is set to 0)
	 *  or int[][]  (the int values of the numerator and for the denominator
	 *  			are stored as integer matrices
	 * 
	 * the same is true for the vector b
	 *
	 */
	public static class DataSet{
		/**
		 * Numerators and denominators are kept in separate int matrices of equal shape; entry
		 * (i,j) is zae[i][j]/nen[i][j].
		 */
		public int[][] zae_A;
		public int[][] nen_A;
		public int[][] zae_b;
		public int[][] nen_b;
		/**
		 * Also the map key, so two sets with the same name would replace each other.
		 */
		String name;
	}
	
	/**
	 * TreeMap keeps the names sorted, so getAllSetNames returns them in alphabetical order, not
	 * insertion order.
	 */
	private static final TreeMap<String,DataSet> allsets;
	static {
		allsets=new TreeMap<String,DataSet>();	
		
		// Entry whose matrices are all null, meaning everything is set to 0; its name is a single
		// space, which sorts before letters and digits.
		DataSet empty=new DataSet();
		empty.zae_A=null;
		empty.nen_A=null;
		empty.zae_b=null;
		empty.nen_b=null;
		empty.name=" ";
		allsets.put(empty.name,empty);
		
		DataSet dat=new DataSet();
		dat.zae_A=new int[][]{{1,1,1},{1,-1,-1},{-1,-2,1}}; 
		dat.nen_A=new int[][]{{1,1,1},{1,1,1},{1,1,1}};
		dat.zae_b=new int[][]{{1},{-2},{-1}};
		dat.nen_b=new int[][]{{1},{1},{1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.1"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		dat.zae_A=new int[][]{{1,-1,2},{2,0,2},{1,-3,4}}; 
		dat.nen_A=new int[][]{{1,1,1},{1,1,1},{1,1,1}};
		dat.zae_b=new int[][]{{1},{1},{2}};
		dat.nen_b=new int[][]{{1},{1},{1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.2"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		dat.zae_A=new int[][]{{1,1,1},{3,1,-1},{2,1,0}}; 
		dat.nen_A=new int[][]{{1,1,1},{1,1,1},{1,1,1}};
		dat.zae_b=new int[][]{{1},{0},{1}};
		dat.nen_b=new int[][]{{1},{1},{1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.3"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		// Non-square system: 3 equations in 4 unknowns.
		dat.zae_A=new int[][]{{5,-3,-7,1},{-1,2,6,-3},{1,1,4,-5}}; 
		dat.nen_A=new int[][]{{1,1,1,1},{1,1,1,1},{1,1,1,1}};
		dat.zae_b=new int[][]{{10},{-3},{0}};
		dat.nen_b=new int[][]{{1},{1},{1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.4"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		dat.zae_A=new int[][]{{1,1,1},{2,4,3},{0,4,4}}; 
		dat.nen_A=new int[][]{{1,1,1},{1,1,1},{1,1,1}};
		// b may have more than one column; here two right-hand sides are solved at once with the
		// same A.
		dat.zae_b=new int[][]{{0,-2},{0,3},{0,2}};
		dat.nen_b=new int[][]{{1,1},{1,1},{1,1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.5"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		// Five equations in four unknowns, overdetermined; the next set reuses this A with a
		// different b.
		dat.zae_A=new int[][]{{2,7,-1,2},{1,2,6,1},{0,0,3,1},
				{2,7,0,3},{3,2,1,0}}; 
		dat.nen_A=new int[][]{{1,1,1,1},{1,1,1,1},{1,1,1,1},
				{1,1,1,1},{1,1,1,1}};
		dat.zae_b=new int[][]{{0,1,0},{1,3,0},{0,1,0},{-1,1,0},{-1,0,0}};
		dat.nen_b=new int[][]{{1,1,1},{1,1,1},{1,1,1},{1,1,1},{1,1,1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.6"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		dat.zae_A=new int[][]{{2,7,-1,2},{1,2,6,1},{0,0,3,1},
				{2,7,0,3},{3,2,1,0}}; 
		dat.nen_A=new int[][]{{1,1,1,1},{1,1,1,1},{1,1,1,1},
				{1,1,1,1},{1,1,1,1}};
		dat.zae_b=new int[][]{{1,0},{3,0},{1,0},{1,0},{0,0}};
		dat.nen_b=new int[][]{{1,1},{1,1},{1,1},{1,1},{1,1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.7"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);

		dat=new DataSet();
		dat.zae_A=new int[][]{{2,-2,-1},{1,2,-2},{-1,2,1}}; 
		dat.nen_A=new int[][]{{1,1,1},{1,1,1},{1,1,1}};
		// b is the 3x3 identity, so reducing [A|b] gives the inverse of A.
		dat.zae_b=new int[][]{{1,0,0},{0,1,0},{0,0,1}};
		dat.nen_b=new int[][]{{1,1,1},{1,1,1},{1,1,1}};
		dat.name=Messages.getString("uibk.applets.gaussAlgorithmus.messages", "ExampleData.8"); //$NON-NLS-1$ //$NON-NLS-2$
		allsets.put(dat.name,dat);
	}

	/**returns just a array with all names of the the data sets*/
	public static String[] getAllSetNames(){
		// Returns a fresh array; changing it does not change the stored sets.
		return allsets.keySet().toArray(new String[0]);
	}
	/**returns the dataset by name
	 * @param name the name of the data set
	 * @return dataset with name or null if not exist*/
	public static DataSet getByName(String name){
		return allsets.get(name);
	}
	
	private ExampleData(){}
}
