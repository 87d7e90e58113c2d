/*
 * Holds four harvesting settings with defaults and stores them in a text file of quoted keys,
 * values and "(standard: ...)" notes. The constructor writes the defaults when the file is missing
 * and reads the file otherwise, so the fields hold either defaults or file values once
 * construction ends. Reading matches each trimmed line by its quoted-key prefix and keeps a
 * field's current value when no value can be cut out of the line.
 */
package lanreTo.simple_harvesting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SHConfig
{
	public int cropHarvestRadius = 3;
	public int grassRadius = 3;
	public boolean hoeUsesEnabled = true;
	public boolean handHarvestEnabled = true;
	
	private final transient File file;
	
	public SHConfig(File configFile)
	{
		this.file = configFile;
		if(!file.exists())
			save();
		else
			load();
	}
	
	public void load()
	{
		try(BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line;
			while((line = reader.readLine()) != null)
			{
				line = line.trim();
				
				if(line.startsWith("\"cropHarvestRadius\""))
					cropHarvestRadius = parseInt(line, cropHarvestRadius);
				else if(line.startsWith("\"grassRadius\""))
					grassRadius = parseInt(line, grassRadius);
				else if(line.startsWith("\"hoeUsesEnabled\""))
					hoeUsesEnabled = parseBoolean(line, hoeUsesEnabled);
				else if(line.startsWith("\"handHarvestEnabled\""))
					handHarvestEnabled = parseBoolean(line, handHarvestEnabled);
			}
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private int parseInt(String line, int defaultValue)
	{
		try
		{
			// Example: "grassRadius": 5 (standard: 3), splits at the colons to " 5 (standard", is
			// cut at "(" to " 5 ", then trims to "5"; a line with no colon or a non-number returns
			// defaultValue.
			String value = line.split(":")[1].split("\\(")[0].trim().replace(",", "");
			return Integer.parseInt(value);
		}catch(Exception e)
		{
			return defaultValue;
		}
	}
	
	private boolean parseBoolean(String line, boolean defaultValue)
	{
		try
		{
			String value = line.split(":")[1].split("\\(")[0].trim().replace(",", "");
			// Boolean.parseBoolean never throws, so any text other than "true" in any case gives
			// false; defaultValue comes back only when the line has no colon.
			return Boolean.parseBoolean(value);
		}catch(Exception e)
		{
			return defaultValue;
		}
	}
	
	public void save()
	{
		try
		{
			if(!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			
			// The whole file is overwritten, and load reads this same layout back.
			String content = "{\n" +
				"  \"cropHarvestRadius\": " + cropHarvestRadius + " (standard: 3),\n" +
				"  \"grassRadius\": " + grassRadius + " (standard: 3),\n" +
				"  \"hoeUsesEnabled\": " + hoeUsesEnabled + " (standard: true),\n" +
				"  \"handHarvestEnabled\": " + handHarvestEnabled + " (standard: true)\n" +
				"}";
			
			try(FileWriter writer = new FileWriter(file))
			{
				writer.write(content);
			}
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
