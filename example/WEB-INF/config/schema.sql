-- The example's table: the memos that form f01 stores and reads back.
CREATE TABLE IF NOT EXISTS example_memo (
    id      numeric(9) PRIMARY KEY,
    memo    varchar(40),
    amount  numeric(9, 2),
    due     date
);
