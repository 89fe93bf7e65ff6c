/*
 * Maps the column type names that JDBC metadata reports to DBUnit DataTypes; HSQLDBUtil looks them
 * up by name with valueOf.
 */
package com.brasarel.meetingscheduler.test.util;

import org.dbunit.dataset.datatype.DataType;

public enum DataTypeConvertor {
	/**
	 * INTEGER columns are given DataType.BIGINT, the same as BIGINT columns.
	 */
	DOUBLE(DataType.DOUBLE),VARCHAR(DataType.VARCHAR),INTEGER(DataType.BIGINT),DATE(DataType.DATE),CHARACTER(DataType.CHAR),BIGINT(DataType.BIGINT);
	private DataType value;
	
	private DataTypeConvertor(DataType dataType) {
		this.value=dataType;
	}
	
	public DataType getValue() {
		return this.value;
	}

}
