CREATE TABLE IF NOT EXISTS visual_index (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    sql_statement TEXT NOT NULL
);
