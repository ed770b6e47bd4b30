package net.SyleZa.DragonCast.Lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Keeps each public static field of the subclass in a YAML file, under the field's own name.
public class Config {

	/**
	 * Null until setFile runs, so save and load need setFile first.
	 */
	private File file;

	public void setFile(File file) {
		this.file = file;
	}

	public void setFile(Plugin plugin) {
		setFile(new File(plugin.getDataFolder(), "config.yml"));
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// On a first start the data folder may not exist, and FileOutputStream needs its parent
		// folder.
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			// LinkedHashMap writes the keys in the order that getFields returns the fields.
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			for (Field field : getFields()) {
				values.put(field.getName(), field.get(null));
			}
			new Yaml(options).dump(values, writer);
		} catch (IOException | IllegalAccessException e) {
			// A write error is only printed, and the fields keep their values.
			e.printStackTrace();
		}
	}

	// A missing file gets the values that are set now; else each field that the file names takes the file's value, whole.
	public void load() {
		if (!file.exists()) {
			save();
			return;
		}
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<String, Object> values = new Yaml().load(reader);
			// An empty file loads as null, and then every field keeps its current value.
			if (values == null) {
				values = Collections.emptyMap();
			}
			for (Field field : getFields()) {
				if (values.containsKey(field.getName())) {
					Object value = values.get(field.getName());
					// YAML reads a whole number, such as Blinkspeed: 1, as an Integer.
					field.set(null, field.getType() == Double.class && value instanceof Number ? ((Number) value).doubleValue() : value);
				}
			}
		} catch (IOException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private List<Field> getFields() {
		List<Field> fields = new ArrayList<Field>();
		// getDeclaredFields on the runtime class gives only the subclass's own fields, none that
		// it inherits.
		for (Field field : getClass().getDeclaredFields()) {
			if (Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
				fields.add(field);
			}
		}
		return fields;
	}

}
