CREATE TABLE IF NOT EXISTS dim_china_province (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(64) NOT NULL
);

CREATE TABLE IF NOT EXISTS macro_china_gdp (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    dimension VARCHAR(16) NOT NULL,
    data_season VARCHAR(16) NOT NULL,
    index_code VARCHAR(16) NOT NULL,
    value DOUBLE
);

CREATE TABLE IF NOT EXISTS macro_china_year (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    data_year VARCHAR(8) NOT NULL,
    province VARCHAR(64) NOT NULL,
    value DOUBLE
);

CREATE TABLE IF NOT EXISTS macro_china_quarter (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    data_quarter VARCHAR(8) NOT NULL,
    province VARCHAR(64) NOT NULL,
    value DOUBLE
);
