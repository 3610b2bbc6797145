-- The example's table: the memos that form f01 stores and reads back.
CREATE TABLE IF NOT EXISTS example_memo (
    id      numeric(9) PRIMARY KEY,
    memo    varchar(40),
    amount  numeric(9, 2),
    due     date
);

-- The products that the code look-up of f01's item product finds (ProductCode).
CREATE TABLE IF NOT EXISTS example_product (
    code    varchar(4) PRIMARY KEY,
    name    varchar(20)
);
INSERT INTO example_product (code, name) VALUES
    ('P01', 'apple'), ('P02', 'apricot'), ('P03', 'banana'), ('P04', 'grape'), ('P05', 'cherry'),
    ('P06', 'lemon'), ('P07', 'mango'), ('P08', 'melon'), ('P09', 'peach')
    ON CONFLICT DO NOTHING;
