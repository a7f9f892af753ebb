-- 五流分析 (003_fiveflow) 的表; 列名为下划线形式, 对应模型类的驼峰属性 (mybatis map-underscore-to-camel-case)

-- ==================== 基础数据 ====================

-- 钢企
CREATE TABLE IF NOT EXISTS fiveflow_steel (
    mat_id VARCHAR(64) NOT NULL,
    mat_code VARCHAR(64),
    mat_name VARCHAR(255),
    status INT,
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (mat_id)
);

-- 单元信息
CREATE TABLE IF NOT EXISTS fiveflow_unit_info (
    id VARCHAR(64) NOT NULL,
    mat_id VARCHAR(64),
    name VARCHAR(255),
    longitude DECIMAL(10,6),
    latitude DECIMAL(10,6),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 生产单元(车间)
CREATE TABLE IF NOT EXISTS fiveflow_steel_work (
    id VARCHAR(64) NOT NULL,
    u_id VARCHAR(64),
    name VARCHAR(255),
    unit VARCHAR(64),
    longitude DECIMAL(10,6),
    latitude DECIMAL(10,6),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 工序
CREATE TABLE IF NOT EXISTS fiveflow_process (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    type VARCHAR(64),
    process_type VARCHAR(64),
    PRIMARY KEY (id)
);

-- 设备字典
CREATE TABLE IF NOT EXISTS fiveflow_equipment_dic (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    process_id VARCHAR(64),
    work_rate VARCHAR(64),
    format_name_one VARCHAR(64),
    format_unit_one VARCHAR(64),
    format_name_two VARCHAR(64),
    format_unit_two VARCHAR(64),
    format_name_three VARCHAR(64),
    format_unit_three VARCHAR(64),
    PRIMARY KEY (id)
);

-- ==================== 模型库 ====================

-- 工艺模型
CREATE TABLE IF NOT EXISTS fiveflow_model_system (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    type VARCHAR(64),
    rmk VARCHAR(255),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 工艺模型的工序关系
CREATE TABLE IF NOT EXISTS fiveflow_model_system_info (
    id VARCHAR(64) NOT NULL,
    s_id VARCHAR(64),
    t_cd VARCHAR(64),
    start_unit VARCHAR(64),
    end_unit VARCHAR(64),
    m_code VARCHAR(64),
    c_code VARCHAR(64),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 工艺模型的单元物质配置
CREATE TABLE IF NOT EXISTS fiveflow_model_unit_info (
    id VARCHAR(64) NOT NULL,
    u_id VARCHAR(64),
    p_id VARCHAR(64),
    category_code VARCHAR(64),
    matter_code VARCHAR(64),
    type VARCHAR(64),
    en_formula VARCHAR(2000),
    ch_formula VARCHAR(2000),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 模型参数
CREATE TABLE IF NOT EXISTS fiveflow_model_param (
    m_id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    s_type VARCHAR(64),
    b_type VARCHAR(64),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (m_id)
);

-- 模型参数明细
CREATE TABLE IF NOT EXISTS fiveflow_model_detail (
    d_id VARCHAR(64) NOT NULL,
    m_id VARCHAR(64),
    type VARCHAR(64),
    category VARCHAR(64),
    name VARCHAR(255),
    inorout VARCHAR(64),
    conversion_coef VARCHAR(64),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (d_id)
);

-- 设备参数
CREATE TABLE IF NOT EXISTS fiveflow_equipment_param (
    id VARCHAR(64) NOT NULL,
    m_id VARCHAR(64),
    type VARCHAR(64),
    t_code VARCHAR(64),
    p_code VARCHAR(64),
    code VARCHAR(64),
    col1 VARCHAR(64),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- ==================== 项目 ====================

-- 项目
CREATE TABLE IF NOT EXISTS fiveflow_project (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    flow_type VARCHAR(64),
    mat_code VARCHAR(64),
    mat_name VARCHAR(255),
    unit_info_id VARCHAR(64),
    model_id VARCHAR(64),
    parmeter_id VARCHAR(64),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 项目产量
CREATE TABLE IF NOT EXISTS fiveflow_project_output (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    u_id VARCHAR(64),
    unit_id VARCHAR(64),
    production_unit_id VARCHAR(64),
    material_code VARCHAR(64),
    output FLOAT,
    yield FLOAT,
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 项目设备
CREATE TABLE IF NOT EXISTS fiveflow_project_equipment (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    u_id VARCHAR(64),
    unit_id VARCHAR(64),
    process_id VARCHAR(64),
    equipment_id VARCHAR(64),
    num INT,
    format_one VARCHAR(64),
    format_two VARCHAR(64),
    format_three VARCHAR(64),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 项目设备参数
CREATE TABLE IF NOT EXISTS fiveflow_project_equipment_param (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    unit_id VARCHAR(64),
    m_id VARCHAR(64),
    type VARCHAR(64),
    t_code VARCHAR(64),
    p_code VARCHAR(64),
    code VARCHAR(64),
    col1 VARCHAR(64),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 项目的模型参数明细
CREATE TABLE IF NOT EXISTS fiveflow_project_model_detail (
    d_id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    m_id VARCHAR(64),
    type VARCHAR(64),
    category VARCHAR(64),
    name VARCHAR(255),
    inorout VARCHAR(64),
    conversion_coef VARCHAR(64),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (d_id)
);

-- 项目的单元物质配置
CREATE TABLE IF NOT EXISTS fiveflow_project_model_unit_info (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    u_id VARCHAR(64),
    p_id VARCHAR(64),
    category_code VARCHAR(64),
    matter_code VARCHAR(64),
    type VARCHAR(64),
    en_formula VARCHAR(2000),
    ch_formula VARCHAR(2000),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_by VARCHAR(64),
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 项目投入产出
CREATE TABLE IF NOT EXISTS fiveflow_project_in (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    category_code VARCHAR(64),
    unit_info_id VARCHAR(64),
    value DOUBLE,
    type VARCHAR(64),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 项目接口需求
CREATE TABLE IF NOT EXISTS fiveflow_project_demand (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    matter_code VARCHAR(64),
    start_unit_code VARCHAR(64),
    end_unit_code VARCHAR(64),
    quantity DOUBLE,
    proportion DOUBLE,
    data_type VARCHAR(64),
    data_attribute VARCHAR(64),
    data_category VARCHAR(64),
    PRIMARY KEY (id)
);

-- 项目车间
CREATE TABLE IF NOT EXISTS fiveflow_workshop (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    mat_id VARCHAR(64),
    plant_type VARCHAR(64),
    plant_name VARCHAR(255),
    product VARCHAR(255),
    plant_latitude DECIMAL(10,6),
    plant_longitude DECIMAL(10,6),
    plant_yield DECIMAL(20,6),
    produce_rate DECIMAL(20,6),
    create_date DATETIME,
    modifily_date DATETIME,
    PRIMARY KEY (id)
);

-- ==================== 物质流 ====================

-- 物料流向
CREATE TABLE IF NOT EXISTS fiveflow_material_inout (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    name VARCHAR(255),
    type VARCHAR(64),
    flow_type VARCHAR(64),
    enter_flag VARCHAR(64),
    source_unit VARCHAR(64),
    need_unit VARCHAR(64),
    need_amount DECIMAL(20,6),
    created_by VARCHAR(64),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 物质量计算中间结果
CREATE TABLE IF NOT EXISTS fiveflow_material_temp (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    process_id VARCHAR(64),
    unit_id VARCHAR(64),
    type VARCHAR(64),
    m_code VARCHAR(64),
    c_code VARCHAR(64),
    number DECIMAL(20,6),
    PRIMARY KEY (id)
);

-- 物质类别
CREATE TABLE IF NOT EXISTS fiveflow_material_type (
    id VARCHAR(64) NOT NULL,
    code VARCHAR(64),
    name VARCHAR(255),
    PRIMARY KEY (id)
);

-- ==================== 能源流 / 铁素流 ====================

-- 能源流/铁素流项目数据
CREATE TABLE IF NOT EXISTS fiveflow_iron_energy (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    flow_type VARCHAR(64),
    direction VARCHAR(64),
    path_type INT,
    path_unit VARCHAR(64),
    process_id VARCHAR(64),
    process_name VARCHAR(255),
    process_unit VARCHAR(64),
    item_class VARCHAR(64),
    class_id VARCHAR(64),
    process_inout VARCHAR(64),
    unit_id VARCHAR(64),
    unit_inout_id VARCHAR(64),
    item_name VARCHAR(255),
    item_value DECIMAL(20,6),
    item_unit VARCHAR(64),
    percentage DECIMAL(20,6),
    price DECIMAL(20,6),
    parameter_one DECIMAL(20,6),
    parameter_two DECIMAL(20,6),
    remark VARCHAR(255),
    created_date DATETIME,
    PRIMARY KEY (id)
);

-- 能源流基础数据
CREATE TABLE IF NOT EXISTS fiveflow_energy_basic (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    flow_type VARCHAR(64),
    direction VARCHAR(64),
    path_type VARCHAR(64),
    unit VARCHAR(64),
    class_id VARCHAR(64),
    unit_inout_id VARCHAR(64),
    item_id VARCHAR(64),
    item_value DECIMAL(20,6),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 铁素流基础数据
CREATE TABLE IF NOT EXISTS fiveflow_iron_basic (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    flow_type VARCHAR(64),
    direction VARCHAR(64),
    path_type VARCHAR(64),
    unit VARCHAR(64),
    class_id VARCHAR(64),
    unit_inout_id VARCHAR(64),
    item_id VARCHAR(64),
    item_value DECIMAL(20,6),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 折标系数(type 1)与能源价格(type 2)
CREATE TABLE IF NOT EXISTS fiveflow_energy_coefficient (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    type VARCHAR(64),
    code VARCHAR(64),
    name VARCHAR(255),
    value DECIMAL(20,6),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);

-- 能源价格
CREATE TABLE IF NOT EXISTS fiveflow_energy_price (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    code VARCHAR(64),
    name VARCHAR(255),
    price DECIMAL(20,6),
    PRIMARY KEY (id)
);

-- 能源流项目-单位能源量
CREATE TABLE IF NOT EXISTS fiveflow_energy_capacity (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    capacity DECIMAL(20,6),
    PRIMARY KEY (id)
);

-- 单元钢坯铁素比例
CREATE TABLE IF NOT EXISTS fiveflow_iron_process_unit_comput (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    unit_id VARCHAR(64),
    process_id VARCHAR(64),
    steel_fe_rate DECIMAL(20,6),
    PRIMARY KEY (id)
);

-- 项目铁素计算结果
CREATE TABLE IF NOT EXISTS fiveflow_iron_project_comput (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    type VARCHAR(64),
    outbuy_primary DECIMAL(20,6),
    outbuy_recycling DECIMAL(20,6),
    outbuy_machining DECIMAL(20,6),
    outbuy_fe_total_value DECIMAL(20,6),
    outsales_fe_total_value DECIMAL(20,6),
    loss_fe_value DECIMAL(20,6),
    composite_use DECIMAL(20,6),
    by_project_export DECIMAL(20,6),
    one_product_cost DECIMAL(20,6),
    zn_fe_use DECIMAL(20,6),
    PRIMARY KEY (id)
);

-- ==================== 物流指标 ====================

-- 物流指标体系
CREATE TABLE IF NOT EXISTS fiveflow_index_standard (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    type VARCHAR(64),
    parent_id VARCHAR(64),
    PRIMARY KEY (id)
);

-- 指标标杆值
CREATE TABLE IF NOT EXISTS fiveflow_index_benchmark (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    dem_id VARCHAR(64),
    dem_name VARCHAR(255),
    index_id VARCHAR(64),
    value DECIMAL(20,6),
    PRIMARY KEY (id)
);

-- 项目物流指标值
CREATE TABLE IF NOT EXISTS fiveflow_logistical_index (
    id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    index_id VARCHAR(64),
    dem_id VARCHAR(64),
    value VARCHAR(64),
    created_date DATETIME,
    modified_date DATETIME,
    PRIMARY KEY (id)
);
