/*
 * Holds one deposit or withdrawal record in a form that Firebase's bean mapping can fill and
 * write. The no-arg constructor lets the mapper create an instance, and the getter and setter
 * pairs fix the stored key names, so renaming an accessor changes which key is read or written.
 * The full constructor sets every field except bankname and proof, which stay null until their
 * setters run.
 */
package com.garnorio.bpwallet.models;

/**
 * A deposit or withdrawal stored at transactions/<userId>/<transactionId>.
 */
public class Transaction {
    /**
     * Held as an int, so amounts beyond the int range cannot be stored in this field.
     */
    private int amount;
    private String accountType;
    /**
     * Kept exactly as stored; the tests use both "pending" and upper-case values such as
     * "COMPLETED" and "FAILED".
     */
    private String status;
    /**
     * A long, so values like the tests' 1700000000000 fit, which an int could not hold.
     */
    private long timestamp;
    /**
     * The tests store "deposit" or "withdraw" here.
     */
    private String type;
    private String accountNumber;
    private String accountName;
    private String userId;
    private String transactionId;
    private String iban;
    private String bankname;
    /**
     * The tests read this value as Base64 text and decode it into an image.
     */
    private String proof;

    /**
     * Needed by the database mapper, which builds the object first and then calls the setters.
     */
    public Transaction() {
        // Required for Firebase
    }

    /**
     * bankname and proof are not among the parameters and stay null after this constructor.
     */
    public Transaction(int amount, String accountType, String status, long timestamp, String type,
                       String accountNumber, String accountName, String userId, String transactionId,
                       String iban) {
        this.amount = amount;
        this.accountType = accountType;
        this.status = status;
        this.timestamp = timestamp;
        this.type = type;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
        this.userId = userId;
        this.transactionId = transactionId;
        this.iban = iban;
    }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    public String getAccountType() { return accountType; }
    public void setAccountType(String accountType) { this.accountType = accountType; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }

    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }

    public String getIban() { return iban; }
    public void setIban(String iban) { this.iban = iban; }

    public String getBankname() { return bankname; }
    public void setBankname(String bankname) { this.bankname = bankname; }

    public String getProof() { return proof; }
    public void setProof(String proof) { this.proof = proof; }
}
