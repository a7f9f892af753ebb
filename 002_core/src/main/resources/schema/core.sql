CREATE TABLE IF NOT EXISTS dic_energy_other_detail (
    cCode VARCHAR(64) NOT NULL,
    cName VARCHAR(128),
    mCode VARCHAR(64) NOT NULL,
    mName VARCHAR(128),
    unit VARCHAR(32),
    PRIMARY KEY (cCode, mCode)
);

CREATE TABLE IF NOT EXISTS dic_interface_process_matter (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(32),
    dataTypeCode VARCHAR(64),
    startUnit VARCHAR(64),
    endUnit VARCHAR(64),
    matterCode VARCHAR(64)
);
