-- 仓库管理系统的数据库：以 root 身份执行，例如 sudo mariadb < src/main/resources/schema.sql
-- 可重复执行，已有的数据保持不变
CREATE DATABASE IF NOT EXISTS storage DEFAULT CHARACTER SET utf8mb4;
-- db.properties 中的账户：经 TCP 连接时，服务器可能把本机认作 127.0.0.1 而不是 localhost
CREATE USER IF NOT EXISTS 'storage'@'localhost' IDENTIFIED BY 'storage';
CREATE USER IF NOT EXISTS 'storage'@'127.0.0.1' IDENTIFIED BY 'storage';
GRANT ALL PRIVILEGES ON storage.* TO 'storage'@'localhost', 'storage'@'127.0.0.1';
USE storage;

-- 操作员：u_role 为 1 的是普通操作员，其他角色可以管理操作员；u_password 存 "盐:散列"（见 UserDao）
CREATE TABLE IF NOT EXISTS users (
	u_name VARCHAR(50) PRIMARY KEY,
	u_password VARCHAR(100) NOT NULL,
	u_role INT NOT NULL
);
-- 旧库的密码列太短，放不下散列
ALTER TABLE users MODIFY u_password VARCHAR(100) NOT NULL;

CREATE TABLE IF NOT EXISTS suppliers (
	sup_id INT PRIMARY KEY,
	sup_name VARCHAR(100),
	sup_address VARCHAR(200),
	postcode VARCHAR(20),
	sup_telephone VARCHAR(30),
	sup_fax VARCHAR(30),
	sup_relationer VARCHAR(50),
	sup_email VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS products (
	prod_id INT PRIMARY KEY,
	prod_name VARCHAR(100),
	price FLOAT,
	type VARCHAR(50),
	quantity FLOAT,
	sup_id INT
);

-- 管理员账户：admin / admin；旧库中以明文保存的 admin 密码换成它的散列
INSERT IGNORE INTO users VALUES ('admin', 'T98kaSgkHKvYkhO/81o9Mg==:or8bIer/q4Pb5iF8nmFiBzVvK0FEHKOjwnORMpQEbVw=', 0);
UPDATE users SET u_password = 'T98kaSgkHKvYkhO/81o9Mg==:or8bIer/q4Pb5iF8nmFiBzVvK0FEHKOjwnORMpQEbVw=' WHERE u_name = 'admin' AND u_password = 'admin';
