/* Platform stand-in. */
package kd.bos.algo;

import java.util.Map;
import java.util.Objects;

public class Row {
	private final Map<String, Object> values;

	public Row(Map<String, Object> values) {
		this.values = values;
	}

	public String getString(String field) {
		return Objects.toString(values.get(field), null);
	}
}
