CREATE TABLE IF NOT EXISTS steel_corporation (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(128),
    full_name VARCHAR(255),
    ename VARCHAR(255),
    group_name VARCHAR(128),
    country VARCHAR(64),
    province VARCHAR(64),
    area VARCHAR(64),
    state VARCHAR(64),
    city VARCHAR(64),
    address VARCHAR(255),
    phone VARCHAR(64),
    website VARCHAR(255),
    longitude DOUBLE,
    latitude DOUBLE,
    total_capacity DOUBLE,
    estimated_capacity DOUBLE,
    population DOUBLE,
    boundary_distance INT COMMENT '边界距离 (km)',
    founded DATE,
    description TEXT,
    announcement_no VARCHAR(64)
) COMMENT '钢铁企业';

CREATE TABLE IF NOT EXISTS steel_corporation_equipment (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    code VARCHAR(64) NOT NULL,
    name VARCHAR(64),
    num DECIMAL(10,0),
    format DOUBLE COMMENT '有效容积',
    INDEX (code)
) COMMENT '钢厂设备';

CREATE TABLE IF NOT EXISTS steel_corporation_production (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    code VARCHAR(64) NOT NULL,
    full_name VARCHAR(255),
    steel_production INT,
    iron_production INT,
    long_production INT,
    plate_production INT,
    pipe_production INT,
    year DATE,
    INDEX (code)
) COMMENT '钢厂年度产量';

CREATE TABLE IF NOT EXISTS steel_corporation_energy_consumption (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    code VARCHAR(64) NOT NULL,
    name VARCHAR(128),
    value DOUBLE,
    unit VARCHAR(32),
    year DATE,
    INDEX (code)
) COMMENT '钢厂能耗';
