/* Platform stand-in. */
package kd.bos.algo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSet extends ArrayList<Row> implements AutoCloseable {
	public DataSet(List<Map<String, Object>> rows) {
		rows.forEach(row -> add(new Row(row)));
	}

	public boolean hasNext() {
		return !isEmpty();
	}

	public void close() {
	}
}
