/*
 * Keeps the calculation history as one text line per entry in Log.txt in the working directory,
 * capped at MAXSIZE entries. Every method opens the file anew. writeLog reads all lines, drops the
 * oldest when full and rewrites the whole file, while readLog and countLines only read it.
 */
package com.veldalor.cal;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

public class LogCal {
	private static int MAXSIZE = 20;
	private static BufferedReader bread;
	public static ArrayList<String> s=new ArrayList<String>();
	public static int dataCount;
	public LogCal() throws IOException {
		File f = new File("Log.txt");
		if(!(f.exists())){
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		s=readLog();
		dataCount=countLines();		
	}
	private static ArrayList<String> readLog() throws IOException{
			ArrayList<String> s=new ArrayList<String>();
			FileReader fread = new FileReader("Log.txt", StandardCharsets.UTF_8);
			bread = new BufferedReader(fread);
			String str = "";
			int i=0;
			// The limit is checked after a line is read, so the list holds at most MAXSIZE + 1
			// lines.
			while ((str = bread.readLine()) != null && (i <= MAXSIZE) ) {	
				s.add(str);
				i++;
			}
			bread.close();
		return s;		
	}
	public static String readLog(int lineNumber) throws IOException{
		return readLog().get(lineNumber);
	}
	public void writeLog(
			Fraction f1,
			Fraction f2,
			String op,
			String resFraction,
			String resMixedFraction,
			String strDecimalValue
		) {
		try {
			ArrayList<String> s=readLog();
			
			File f = new File("Log.txt");
			Scanner scan = new Scanner(f, StandardCharsets.UTF_8);
			// At the cap, each entry moves down one slot and entry 0 is lost. The last slot is
			// then overwritten with the new line, so the size stays MAXSIZE.
			if(s.size() == MAXSIZE){
				// drop the oldest entry to make room for the new one
				for(int k=0;k<s.size();k++){
					if(k+1<MAXSIZE){
						s.set(k,s.get(k+1));
					}
				}
				scan.nextLine();
			}
			// FileWriter truncates the file, so every kept line is written back below.
			FileWriter fstream = new FileWriter(f, StandardCharsets.UTF_8);
			BufferedWriter out = new BufferedWriter(fstream);
			if(s.size() < MAXSIZE){

				// Replacing the mixed number's space with "~" lets the line split into exactly six
				// fields on single spaces.
				s.add(String.valueOf(f1.getNum()) +"/"+ f1.getDenom()+" "+
					String.valueOf(f2.getNum()) +"/"+ f2.getDenom()+" "+
					op +" "+
					resFraction + " "+ resMixedFraction.replace(" ", "~") + " " + strDecimalValue);
			} else if(s.size()==MAXSIZE){
				s.set(MAXSIZE-1, String.valueOf(f1.getNum()) +"/"+ f1.getDenom()+" "+
						String.valueOf(f2.getNum()) +"/"+ f2.getDenom()+" "+
						op +" "+
						resFraction + " "+ resMixedFraction.replace(" ", "~") + " " + strDecimalValue);
			}
			for(int j=0;j<s.size();j++){
				out.write(s.get(j)+"\n");
			}
			scan.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}
	
	/**
	 * Counts every line with no MAXSIZE limit; a missing file counts as 0.
	 */
	public static int countLines() throws IOException {		
		File f = new File("Log.txt");
		if (f.exists()) {
			FileReader fread = new FileReader("Log.txt");
			bread = new BufferedReader(fread);
			String str = "";
			int i =0;
			while ((str = bread.readLine()) != null) {		
			i++;
			}
			bread.close();
			return i;
		}else
		{
			return 0;
		}
	}
	
}
